/*
 * The gems history filter that GemsListActivity, its time and type dialogs and the list share:
 * year and month as the wheels give them ("2025", "03"), starting at the current month, and the
 * transaction type, starting at all types.
 */
package gems

import com.cyvirel.fantasy_base.bean.ITransactionType
import com.cyvirel.fantasy_base.bean.TransactionType
import java.util.Calendar

data class GemsFilter(
    var year: String = Calendar.getInstance().get(Calendar.YEAR).toString(),
    var month: String = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString().padStart(2, '0'),
    var type: ITransactionType = TransactionType.AllTransactions,
)
