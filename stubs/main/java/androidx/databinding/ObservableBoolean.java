// Stand-in for androidx data binding's ObservableBoolean (data binding is not served): a boolean
// holder with get and set.
package androidx.databinding;

public class ObservableBoolean {
    private volatile boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    /**
     * Unlike the library's ObservableBoolean, set here notifies no registered callbacks.
     */
    public void set(boolean value) {
        this.value = value;
    }
}
