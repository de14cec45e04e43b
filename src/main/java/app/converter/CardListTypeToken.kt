/*
 * Keeps the full generic type List<CardItem> at runtime so Moshi can read and write the card_list
 * column of the character profile cache.
 */
package app.converter

import app.json.TypeReference
import com.cyvirel.fantasy_base.bean.CardItem

class CardListTypeToken : TypeReference<List<CardItem>>()
