/*
 * Second TypeReference subclass capturing the same List<VipLifecycle> type as
 * VipLifecycleListToken.
 */
package app.config

import app.json.TypeReference
import com.cyvirel.fantasy_base.bean.VipLifecycle

class VipLifecycleListTokenAlt : TypeReference<List<VipLifecycle>>()
