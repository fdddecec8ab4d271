package k

internal class b : c {
    /**
     * Always returns null, whatever route and response it is given.
     */
    override fun a(route: i0?, response: g0): e0? {
        return null
    }
}
