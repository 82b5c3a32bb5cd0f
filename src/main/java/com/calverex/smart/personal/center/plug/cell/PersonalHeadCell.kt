/*
 * Fills the personal-center header cell with the signed-in user's avatar, nickname,
 * temporary-account badge and medal info, and sends taps to the complete-info, account-and-safety
 * or personal-info screen. onCreate builds the presenter, asks the SDK to refresh the user record
 * and registers for tab changes. A successful refresh or a medal update asks the container to
 * update this cell. onBindView then rereads the current user through initHeadBean and pushes the
 * values into the profile delegate. mTabSelected, set by the tab callbacks, decides whether
 * onResume asks the presenter for medals, and onDestroy releases the presenter and the tab
 * registration.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfileContract
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfilePresenter
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

@ArcherCell(name = "personal_center_avatar", type = CellType.DEFAULT)
class PersonalHeadCell : DefaultArcherCell(), PersonalProfileContract.IView, ITabChangeListener {

    /**
     * Assigned only in onCreateView, so onBindView must not run before it, or the lateinit read
     * throws.
     */
    private lateinit var profileStub: PersonalProfileViewStub
    companion object {
        const val TAG = "PersonalHeadCell"
        const val ACTIVITY_PERSONAL_INFO = "personal_info"
        const val ACTIVITY_ACCOUNT_AND_SAFETY = "account_and_safety"
        /**
         * Compared with user.regFrom in gotoPersonalInfoActivity: a user with neither value and no
         * phone or email is sent to account and safety.
         */
        const val REG_FROM_EMAIL = 0
        const val REG_FROM_PHONE = 1
    }

    /**
     * Stays null when onCreate gets a null context; every use is a safe call, so medal checks are
     * then skipped.
     */
    private var mPresenter: PersonalProfilePresenter? = null

    /**
     * Last value from updateMedalInfo, null until the first one arrives; handed to the delegate on
     * every bind.
     */
    private var medalInfo: MedalInfoBean? = null

    /**
     * Looked up once on first access and may be null, in which case the default avatar is set by
     * resource id alone.
     */
    private val dynamicDrawableS: AbsDynamicDrawableService? by lazy {
        MicroContext.findServiceByInterface(
            AbsDynamicDrawableService::class.java.name
        ) as AbsDynamicDrawableService?
    }
    /**
     * Starts true so the first onResume checks medals before any tab callback has fired.
     */
    private var mTabSelected: Boolean = true
    /**
     * The Fragment overload only defers to the interface's default body; the flag and the medal
     * check live in the no-argument onTabEnter.
     */
    override fun onTabEnter(fragment: Fragment) {
        super<ITabChangeListener>.onTabEnter(fragment)
    }

    override fun onCreateView(parent: ViewGroup): View {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_item_head, parent, false)
        profileStub = layoutView.findViewById(R.id.profile_view_stub)
        // The non-null cast throws if the stub has no delegate.
        profileStub.setDelegateView(profileStub.delegate as View)
        // The whole row, not just the avatar, opens the profile flow.
        layoutView.setOnClickListener {
            gotoPersonalInfoActivity(it.context)
        }
        PersonalThemeInjector.applyProfileHead(profileStub.delegate as View,profileStub.delegate)
        return layoutView
    }

    override fun onBindView(view: View): IThingBaseData {
        val bean = initHeadBean()
        // A null or empty headUrl uses the default avatar. If the dynamic drawable service maps
        // that resource to a URI, the URI string is loaded with the resource as fallback.
        if (TextUtils.isEmpty(bean.headUrl)) {
            val defaultAvatarResId = R.drawable.personal_user_icon_default
            val uri = dynamicDrawableS?.swapRes2Uri(defaultAvatarResId)
            if (uri != null) {
                profileStub.delegate?.setHeadPictureIcon(uri.toString(), defaultAvatarResId)
            } else {
                profileStub.delegate?.setHeadPictureIcon(defaultAvatarResId)
            }
        } else {
            profileStub.delegate?.setHeadPictureIcon(bean.headUrl, R.drawable.personal_user_icon_default)
        }

        profileStub.delegate?.setCircleHeadPicture()
        // The arrow is hidden only in pad landscape mode.
        if (ThingPadUtil.isPadLandScapeMode()) {
            profileStub.delegate?.setShowArrowIcon(false)
        } else {
            profileStub.delegate?.setShowArrowIcon(true)
        }
        profileStub.delegate?.setNickName(bean.nickName ?: "")
        // The phone line is cleared and hidden on every bind.
        profileStub.delegate?.setPhoneNo("")
        profileStub.delegate?.tvTel?.visibility = View.GONE
        // The red badge on the avatar follows the temporary-account flag.
        profileStub.delegate?.shouldShowHeadPictureRedBadge(bean.isTemporary)
        profileStub.delegate?.setMedalInfo(medalInfo)
        // Tapping the medal opens a fixed mini-app route.
        profileStub.delegate?.setMedalListener {
            UrlRouter.execute(view.context,"ThingSmart://miniApp?url=godzilla://tyysp6e5qjmi16w36i")
        }
        return super.onBindView(view)
    }

    override fun onResume() {
        super.onResume()
        L.d(TAG,"onResume")
        // While another tab is shown, resuming does not query medals.
        if (mTabSelected) {
            mPresenter?.checkMedalInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    /**
     * Defaults let initHeadBean return the bean unchanged for a null user: not temporary, no
     * names, no picture.
     */
    class HeadTextBean(
        var isTemporary: Boolean = false,
        var userName: String? = null,
        var nickName: String? = null,
        var headUrl: String? = null
    )

    private fun initHeadBean(): HeadTextBean {
        val bean = HeadTextBean()
        val user = ThingHomeSdk.getUserInstance().user
        if (user == null) {
            return bean
        }
        var nickName = user.nickName
        /**
         * An empty nickname becomes the set-nickname prompt string.
         */
        if (TextUtils.isEmpty(nickName)) {
            nickName = MicroContext.getApplication().getString(R.string.click_set_neekname)
        }

        /**
         * Starts from mobile, falling back to email.
         */
        var userName = user.mobile
        if (TextUtils.isEmpty(userName)) {
            userName = user.email
        }

        val countryCode = user.phoneCode
        val countrySelectService =
            MicroContext.findServiceByInterface(
                CountrySelectService::class.java.name
            ) as CountrySelectService?
        val countryConfig =
            countrySelectService?.getCountryConfig(MicroContext.getApplication()) ?: ""
        /**
         * The config is a comma-separated list of phone codes. For example, config "1,44" with
         * phoneCode "44" takes the first branch, and phoneCode "7" takes the second. Entries are
         * matched exactly, with no trimming of spaces.
         */
        if (!TextUtils.isEmpty(countryConfig)) {
            val countryConfigArray =
                countryConfig.split(",").toTypedArray()
            val list = listOf(*countryConfigArray)
            if (list.contains(countryCode)) {
                // When both mobile and email are empty, temporary users get the complete-info
                // prompt and others get the bind-phone prompt.
                if (TextUtils.isEmpty(userName)) {
                    userName = if (isTemporaryUser()) {
                        MicroContext.getApplication().getString(R.string.user_complete_info)
                    } else {
                        MicroContext.getApplication()
                            .getString(com.calverex.smart.base.R.string.click_bind_phone)
                    }
                }
                bean.userName = userName

            } else {
                if (TextUtils.isEmpty(userName)) {
                    userName = if (isTemporaryUser()) {
                        MicroContext.getApplication().getString(R.string.user_complete_info)
                    } else {
                        MicroContext.getApplication()
                            .getString(R.string.click_bind_email)
                    }
                }

                // Outside the list a non-empty email always wins, even when a mobile number
                // exists.
                if (!TextUtils.isEmpty(user.email)) {
                    bean.userName = user.email
                } else {
                    bean.userName = userName
                }
            }
        } else {
            // With no config, email comes first, then mobile, then a prompt.
            var userName2 = user.email
            if (TextUtils.isEmpty(userName2)) {
                userName2 = user.mobile
                if (TextUtils.isEmpty(userName2)) {
                    userName2 = if (isTemporaryUser()) {
                        MicroContext.getApplication().getString(R.string.user_complete_info)
                    } else {
                        MicroContext.getApplication()
                            .getString(R.string.click_bind_email)
                    }
                }
            }
            bean.userName = userName2
        }

        bean.nickName = nickName
        bean.headUrl = user.headPic
        /**
         * Each call of isTemporaryUser repeats the service lookup.
         */
        bean.isTemporary = isTemporaryUser()
        return bean
    }

    /**
     * Checks run in order: temporary users go to complete info, and accounts with no phone, no
     * email and an unrecognised regFrom go to account and safety. Every other case, including a
     * null user, opens personal info.
     */
    private fun gotoPersonalInfoActivity(context: Context) {
        if (isTemporaryUser()) {
            gotoCompleteUserInfoViewController(context)
            return
        }

        val user = ThingHomeSdk.getUserInstance().user
        if (user != null) {
            val regFrom = user.regFrom
            val phone = user.mobile
            val email = user.email
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) && regFrom != REG_FROM_EMAIL && regFrom != REG_FROM_PHONE) {
                val builder =
                    UrlRouter.makeBuilder(context, ACTIVITY_ACCOUNT_AND_SAFETY)
                UrlRouter.execute(builder)
                return
            }
        }


        val builder = UrlRouter.makeBuilder(context, ACTIVITY_PERSONAL_INFO)
        UrlRouter.execute(builder)
        // Both events fire only on the personal-info path.
        StatUtils.event("4ZQYrYdB3lxXsCuPYWpyg")
        StatUtils.event("thing_5vdn4mtukpqskpy9962xq9467tk9ext2")
    }

    /**
     * A missing login service counts as not temporary.
     */
    private fun isTemporaryUser(): Boolean {
        val loginService =
            MicroContext.getServiceManager()
                .findServiceByInterface(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        return loginService?.isTemporaryUser ?: false
    }

    /**
     * Does nothing when the login service is not found.
     */
    private fun gotoCompleteUserInfoViewController(context: Context) {
        val loginService =
            MicroContext.getServiceManager()
                .findServiceByInterface(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        loginService?.gotoCompleteUserInfoViewController(context)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        L.d(TAG,"onCreate")
        context?.let {
            mPresenter = PersonalProfilePresenter(it, this)
        }
        val userInstance = ThingHomeSdk.getUserInstance()
        // Errors are ignored, so the cell keeps what was last bound. On success the cell is
        // updated and reads the refreshed user.
        userInstance?.updateUserInfo(object : IResultCallback {
            override fun onError(code: String, error: String) {
            }

            override fun onSuccess() {
                containerControl.updateCell(this@PersonalHeadCell)
            }

        })
        // Paired with the unregister in onDestroy.
        PersonalCenterTabListenerManager.registerTabChangeListener(this)
    }

    override fun getJustUpdateCellOnCreate(): Boolean = false

    override fun updateMedalInfo(medalInfoBean: MedalInfoBean) {
        L.d(TAG,"updateMedalInfo,medalInfo:$medalInfoBean")
        // Stored before the update request so the next bind passes the new medal to setMedalInfo.
        this.medalInfo = medalInfoBean
        containerControl.updateCell(this)
    }

    override fun onTabEnter() {
        L.d(TAG,"onTabEnter")
        // Entering the tab sets the flag and checks medals at once, without waiting for onResume.
        mTabSelected = true
        mPresenter?.checkMedalInfo()
    }

    override fun onTabLeave() {
        // Clearing the flag stops onResume from checking medals until the tab is entered again.
        mTabSelected = false
    }

}
