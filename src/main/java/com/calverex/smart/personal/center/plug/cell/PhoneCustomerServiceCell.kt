/*
 * A personal-center tab cell that offers phone customer service. Its visibility comes from the
 * "phone_customer_service" pack flag, which defaults to a resource boolean. Binding fills in the
 * label and icons and makes the cell its own click listener. A click requests the phone list
 * through PhoneCustomerBusiness, and on success shows a bottom dialog of "countryCode phoneNumber"
 * entries. Choosing an entry opens the dialer with that number.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

@ArcherCell(name = "personal_center_phone_customer_service", type = CellType.DEFAULT)
class PhoneCustomerServiceCell : PersonalTabCell("personal_center_phone_customer_service"), View.OnClickListener {

    override suspend fun show(): Boolean {
        // The pack config value overrides the resource default; the resource is read only to
        // supply that default.
        return PackConfig.getBoolean("phone_customer_service", ThingSdk.getApplication().resources.getBoolean(R.bool.phone_customer_service))
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean()
        bean.apply {
            text = viewHolder.itemView.context.getString(R.string.phone_call_title)
            iconResId = R.drawable.personal_icon_phone_customer_service
            colorIconResId = R.drawable.personal_icon_phone_customer_service6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each click sends a new request, so repeated taps can open several dialogs.
        val business = PhoneCustomerBusiness()
        business.getPhoneList(
            object: Business.ResultListener<PhoneCustomerServiceCellData> {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: PhoneCustomerServiceCellData?, apiName: String?) {
                    // A successful response with no body shows nothing to the user.
                    if (bizResult == null ) {
                        return
                    }
                    showPhoneDialog(v, bizResult)
                }
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: PhoneCustomerServiceCellData?, apiName: String?) {
                    // On failure no dialog or message appears; only the error message and code are
                    // passed to L.e.
                    L.e("PhoneCustomerServiceCell", "getPhoneList onFailure  error = ${bizResponse?.errorMsg},code = ${bizResponse?.errorCode}")
                }
            }
        )
    }
    private fun showPhoneDialog(v: View, phoneCustomerServiceCellData: PhoneCustomerServiceCellData) {
        // Posting to v runs the dialog on the UI thread that owns the view, whatever thread the
        // callback arrives on.
        v.post {
            var phoneList = emptyArray<String>()
            phoneCustomerServiceCellData.phoneList.forEach { jsonObject ->
                val phone = jsonObject.getString("countryCode") + " " + jsonObject.getString("phoneNumber")
                if (phone.isNotEmpty()) {
                    phoneList += phone
                }
            }

            val title = v.context.getString(R.string.phone_call_title)
            // The description appears only when the response sets remarkChecked; otherwise the
            // dialog has empty content.
            val content = if(phoneCustomerServiceCellData.remarkChecked) {
                v.context.getString(R.string.ipc_phone_service_description)
            } else {
                ""
            }
            FamilyDialogUtils.showBottomChooseDialog(v.context, title, content, phoneList, object : FamilyDialogUtils.SingleChooseListener {
                override fun onChoose(checkItem: Int) {
                    // checkItem indexes the same array the dialog displayed, so the chosen label
                    // is the number dialed.
                    val phone = phoneList[checkItem]
                    callPhone(v.context, phone)
                }
                override fun onCancelClick() {
                }
            })
        }
    }

    private fun callPhone(context: Context, phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${phoneNumber}")
        // Without an app that handles the intent, a toast is shown instead of calling
        // startActivity, which would otherwise throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "no phone app", Toast.LENGTH_SHORT).show()
        }
    }

}
