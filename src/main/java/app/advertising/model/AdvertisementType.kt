/*
 * The app's rewarded-ad places: the check-in, the gems dialog (ad_normal), the gems store page
 * (ad_buy_page) and the chat page (ad_chat_page).
 */
package app.advertising.model

enum class AdvertisementType {
    SIGN_IN,
    PURCHASE_DIALOG,
    PURCHASE_PAGE,
    CHAT_GIFT,
}
