/*
 * Holds one step: id is read-only, while icon, title and description can be reassigned.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

import android.graphics.drawable.Drawable
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

data class EnableVehicleStepsModel (
    val id : StepId,
    var startIcon: Drawable,
    var title: String,
    var description: String
) : AbstractModel()
