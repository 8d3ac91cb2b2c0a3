/*
 * Passes the page's uri to the library client's request call.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

suspend fun PageUriRequest(page: ContextPageModel) {
    AppServices.client().library().request(page.uri)
}
