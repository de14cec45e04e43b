/*
 * Events about the user that the Find tab collects through FlowBus: a profile edit was saved
 * (confidEditUpdate), the crush banner is to be shown or hidden (showCrushUpdate.state), and the
 * crush like count changed (bindCrushLike.like).
 */
package app.event

class UserEvent {
    class confidEditUpdate

    class showCrushUpdate(val state: Boolean)

    class bindCrushLike(val like: Int)
}
