/*
 * Defines a fixed set of transaction types and indexes them for lookup; each pairs an id with a
 * string resource for its label and a key name. The constructor is private, so the companion's
 * values are the complete set. The registry is filled from those values, keyed by their
 * typeId. fromId uses it to map a key back to a type, and getAllTransactionTypes uses it
 * to list them.
 */
package com.cyvirel.fantasy_base.bean

import com.fantasychat.withai.R

/**
 * The id is nullable: AllTransactions uses null and DefaultTransaction uses -1, and all three
 * arguments are passed unchanged to BaseTransactionType.
 */
class TransactionType private constructor(id: Int?, stringRes: Int, key: String) :
    BaseTransactionType(id, stringRes, key) {

    companion object {
        /**
         * Fallback returned by fromId for any key with no registered entry.
         */
        val DefaultTransaction = TransactionType(-1, R.string.unknown, "DefaultTransaction")
        val AllTransactions = TransactionType(null, R.string.txn_type_all, "AllTransactions")
        val CheckInTransaction =
            TransactionType(1, R.string.txn_type_check_in, "CheckInTransaction")
        val RechargeTransaction =
            TransactionType(2, R.string.txn_type_recharge, "RechargeTransaction")
        /**
         * Shares its label resource with ChatAdTransaction, so both show the same text.
         */
        val ChatTransaction = TransactionType(3, R.string.txn_type_ad_chat, "ChatTransaction")
        val VipDailyTransaction =
            TransactionType(4, R.string.txn_type_vip_daily, "VipDailyTransaction")
        val VipRechargeTransaction =
            TransactionType(5, R.string.txn_type_vip_purchase, "VipRechargeTransaction")
        val BuyCardTransaction =
            TransactionType(6, R.string.txn_type_image_purchase, "BuyCardTransaction")
        val UnsubscribeTransaction =
            TransactionType(7, R.string.txn_type_unsubscribe, "UnsubscribeTransaction")
        val SignInAdTransaction =
            TransactionType(8, R.string.txn_type_ad_sign_in, "SignInAdTransaction")
        val InAppAdTransaction =
            TransactionType(9, R.string.txn_type_ad_in_app, "InAppAdTransaction")
        val WalletAdTransaction =
            TransactionType(10, R.string.txn_type_ad_wallet, "WalletAdTransaction")
        val ChatAdTransaction = TransactionType(11, R.string.txn_type_ad_chat, "ChatAdTransaction")
        val ShareTransaction = TransactionType(12, R.string.txn_type_share, "ShareTransaction")
        val PlatformGiveTransaction =
            TransactionType(13, R.string.txn_type_platform_gift, "PlatformGiveTransaction")
        val CreateRoleTransaction =
            TransactionType(14, R.string.txn_type_character_create, "CreateRoleTransaction")
        val ModifyRoleTransaction =
            TransactionType(15, R.string.txn_type_character_update, "ModifyRoleTransaction")
        val GenerateImageTransaction =
            TransactionType(16, R.string.txn_type_image_generate, "GenerateImageTransaction")
        val RestoreGeneratedImageTransaction =
            TransactionType(17, R.string.txn_type_image_restore, "RestoreGeneratedImageTransaction")
        val ReviewTransaction = TransactionType(18, R.string.txn_type_review, "ReviewTransaction")
        val InviteTransaction =
            TransactionType(19, R.string.txn_type_invite_friends, "InviteTransaction")
        val InviteRelationshipTransaction =
            TransactionType(20, R.string.txn_type_invite_relationship, "InviteRelationshipTransaction")
        val SmartGenerateTransaction =
            TransactionType(21, R.string.txn_type_character_ai_create, "SmartGenerateTransaction")
        val DownloadTransaction =
            TransactionType(22, R.string.txn_type_character_download, "DownloadTransaction")
        val UnlockSceneTransaction =
            TransactionType(23, R.string.txn_type_character_unlock_scene, "UnlockSceneTransaction")
        val SendGiftTransaction =
            TransactionType(24, R.string.txn_type_character_send_gift, "SendGiftTransaction")

        /**
         * Any new entry must also be added to the list below, or fromId will not find it and
         * getAllTransactionTypes will not list it.
         */
        val UnlockGroupCardTransaction =
            TransactionType(25, R.string.txn_type_character_unlock_group_card, "UnlockGroupCardTransaction")

        // Lookup of every transaction type by its type id
        private val registry: Map<Int?, ITransactionType> = buildMap {
            // Built after all the entries above because companion properties initialize in
            // declaration order; placed earlier, this list would read them as null. buildMap keeps
            // insertion order, and if two entries share a typeId, the later one replaces the
            // earlier value in the earlier position.
            listOf(
                DefaultTransaction,
                AllTransactions,
                CheckInTransaction,
                RechargeTransaction,
                ChatTransaction,
                VipDailyTransaction,
                VipRechargeTransaction,
                BuyCardTransaction,
                UnsubscribeTransaction,
                SignInAdTransaction,
                InAppAdTransaction,
                WalletAdTransaction,
                ChatAdTransaction,
                ShareTransaction,
                PlatformGiveTransaction,
                CreateRoleTransaction,
                ModifyRoleTransaction,
                GenerateImageTransaction,
                RestoreGeneratedImageTransaction,
                ReviewTransaction,
                InviteTransaction,
                InviteRelationshipTransaction,
                SmartGenerateTransaction,
                DownloadTransaction,
                UnlockSceneTransaction,
                SendGiftTransaction,
                UnlockGroupCardTransaction
            ).forEach { type -> put(type.typeId, type) }
        }

        /**
         * Returns a fresh list of the registry values in registration order, one per distinct
         * typeId.
         */
        fun getAllTransactionTypes(): List<ITransactionType> =
            registry.values.toList()

        /**
         * Looks up by the registry's typeId key; a value with no entry returns DefaultTransaction
         * rather than null.
         */
        fun fromId(id: Int?): ITransactionType =
            registry[id] ?: DefaultTransaction
    }
}
