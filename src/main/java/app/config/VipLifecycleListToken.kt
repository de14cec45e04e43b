/*
 * Subclass of TypeReference that captures the full generic type List<VipLifecycle>, so the element
 * type is kept at runtime.
 */
package app.config

import app.json.TypeReference
import com.cyvirel.fantasy_base.bean.VipLifecycle

class VipLifecycleListToken : TypeReference<List<VipLifecycle>>()
