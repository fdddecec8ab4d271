/*
 * OkHttp authenticator that always returns null, so OkHttp makes no authenticated retry.
 */
package k

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class b : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }
}
