/*
 * Shows the account screen: avatar, user name, a masked password with a show/hide toggle,
 * membership level and expiry, app version, and a list of bound devices padded with empty slots.
 * Two view models feed it. The user-info LiveData fills the profile views and switches between the
 * guest and member layouts. The device-list LiveData rebuilds the adapter's rows and records the
 * current device's id and record id for log-out, and every delete result triggers a new
 * device-list request, so unbinding refreshes the list. onCreate must bind views and create both
 * view models before initRefresh and initObserver run; its EventBus registration is undone in
 * onDestroy.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityAccountBinding
import com.selderix.acc.dialog.LogOutDialog
import com.selderix.acc.dialog.TipDialog
import com.selderix.acc.factory.HttpImageRequest
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.DeleteLineEvent
import com.selderix.acc.ui.adapter.AccountAdapter
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.orZero
import com.selderix.acc.vm.AccountViewModel
import com.selderix.acc.vm.CusServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountActivity : BaseVPNActivity(), View.OnClickListener {
    private var cusServiceViewModel: CusServiceViewModel? = null
    private var accountViewModel: AccountViewModel? = null

    private var textVsersion: TextView? = null
    private var textOutLogin: TextView? = null
    private var accountPwd: TextView? = null

    private var titleReturn: ImageView? = null
    private var tvDestroyAccount: TextView? = null

    private var titleTv: TextView? = null
    private var accountName: TextView? = null
    private var accountVipStat: TextView? = null
    private var accountVipTime: TextView? = null
    private var mainImg: ImageView? = null

    private val adapter by lazy { AccountAdapter() }
    private var accountList: RecyclerView? = null

    /**
     * Backing rows for the device list, rebuilt in place by the device-list observer: cleared,
     * refilled with server entries, then padded with placeholder entries whose device_id is empty.
     */
    private val bindPhoneEntities = mutableListOf<BindPhoneEntity.DataBean>()
    private var eyeImg: CheckBox? = null
    private var pwdLayout: LinearLayout? = null

    private var loginLay: LinearLayout? = null
    private var textGoLogin: TextView? = null
    private var textGoRegister: TextView? = null
    /**
     * True shows the login/register row and hides log-out and destroy-account; set from stored
     * prefs in onResume and again from the user-info LiveData.
     */
    private var isMyGuest = false

    private var titleDelete: TextView? = null

    /**
     * Device id the server reports as current; used to keep the phone itself out of unbinding and
     * sent with the log-out delete request.
     */
    private var mydevice_id: String? = ""
    /**
     * Record id of the server entry whose device_id matches the current id; stays null when no
     * entry matches, and is passed through orZero at log-out.
     */
    private var id_2: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: LayoutActivityAccountBinding = LayoutActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)
        titleReturn = findViewById<ImageView>(R.id.titleReturn)
        titleReturn?.setOnClickListener(this)

        titleTv = findViewById(R.id.titleTv)
        mainImg = findViewById(R.id.mainImg)
        textVsersion = findViewById(R.id.textVsersion)
        accountName = findViewById(R.id.accountName)
        accountPwd = findViewById(R.id.accountPwd)
        eyeImg = findViewById(R.id.eyeImg)
        pwdLayout = findViewById(R.id.pwdLayout)
        accountVipStat = findViewById(R.id.accountVipStat)
        accountVipTime = findViewById(R.id.accountVipTime)
        accountList = findViewById(R.id.accountList)
        textOutLogin = findViewById(R.id.textOutLogin)
        tvDestroyAccount =findViewById(R.id.tvDestroyAccount)

        loginLay = findViewById(R.id.loginLay)
        textGoLogin = findViewById(R.id.textGoLogin)
        textGoRegister = findViewById(R.id.textGoRegister)

        titleDelete = findViewById<TextView>(R.id.titleDelete);
        titleDelete?.setBackgroundResource(R.mipmap.ic_fs_ad_vip_fun_04);
        titleDelete?.setVisibility(View.GONE);

        titleDelete?.setOnClickListener(this);

        textGoRegister?.setOnClickListener(this)
        textGoLogin?.setOnClickListener(this)

        titleTv?.text = ContextCompat.getString(this, R.string.account_information)

        cusServiceViewModel = ViewModelProvider(this)[CusServiceViewModel::class.java]
        accountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        adapter.setList(bindPhoneEntities)
        val layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        accountList?.layoutManager = layoutManager
        accountList?.adapter = adapter
        bindPhoneEntities?.clear();

        // Requests are sent before observers attach; LiveData hands an observer the latest value
        // once the activity is started, so a result arriving in between still reaches the views.
        initRefresh()
        initObserver()
        EventBus.getDefault().register(this)
        textVsersion?.text = SSNameIconUtil.getVersionName(this)

        textOutLogin?.setOnClickListener {
            //退出登录
            val logOutDialog = LogOutDialog()
            logOutDialog.setActionListener(object : LogOutDialog.ActionListener {
                override fun onClick() {
                    // Log-out runs on an IO coroutine: it asks to delete the current device by
                    // record id and device id, then calls clearCache, and only then switches to
                    // the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        accountViewModel?.getDeleteDevice(this@AccountActivity,id_2.orZero(),mydevice_id)

                        clearCache()



                        // Dismissing the dialog and starting an activity are UI work, so they run
                        // on the main dispatcher; the login screen receives the message under the
                        // key "errorMsg".
                        withContext(Dispatchers.Main) {
                            logOutDialog.dismiss()
                            val bundle = Bundle()
                            bundle.putString("errorMsg", "删除设备成功")
                            val intent = Intent(this@AccountActivity, NewLoginActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }

                }
            })
            logOutDialog.show(supportFragmentManager, "logOutDialog")
        }

        tvDestroyAccount?.setOnClickListener {
            ActivityUtils.startActivity(LogoutAccountActivity::class.java)
            this.finish()
        }
        // Unbinding is offered only for rows with a non-empty device_id that differs from the
        // current device; placeholder rows and the phone itself ignore taps.
        adapter.setOnItemClickListener { _, _, position ->
            var item = bindPhoneEntities?.get(position)
            if (mydevice_id != item?.device_id && !TextUtils.isEmpty(item?.device_id)) {
                val tipDialog = TipDialog()
                tipDialog.setTipString("是否取消绑定？")
                tipDialog.setActionListener(object : TipDialog.ActionListener {
                    override fun onClick() {
                        item?.let {
                            // The result arrives through deleteLive, whose observer reloads the
                            // device list, so the removed row disappears without extra code here.
                            accountViewModel?.getDeleteDevice(this@AccountActivity, it.iD,it.device_id)
                        }
                        tipDialog.dismiss()
                    }
                })
                tipDialog.show(supportFragmentManager, "tipDialog")

            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Re-read on every resume, so returning from login or registration updates the layout;
            // any exception is printed and the previous layout stays.
            isMyGuest = PrefersUtil.getUserInfo()?.guest ?: false
            isMyGuestUI(isMyGuest);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isMyGuestUI(myGuest: Boolean) {
        if (myGuest) {
            loginLay?.visibility = View.VISIBLE;
            textOutLogin?.visibility = View.GONE;
            tvDestroyAccount?.visibility = View.GONE;
        } else {
            loginLay?.visibility = View.GONE;
            textOutLogin?.visibility = View.VISIBLE;
            tvDestroyAccount?.visibility = View.VISIBLE;
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initRefresh() {
        cusServiceViewModel?.setUserInfo(this)
        accountViewModel?.getDeviceList(this);
        //设置密码样式
        accountPwd?.transformationMethod = PasswordTransformationMethod()
        // Checked means masked and unchecked means plain text, which matches the password-style
        // masking set just above while the box is unchecked.
        eyeImg?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                accountPwd?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                accountPwd?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            // Changing the transformation can reset the cursor, so it is moved back to the end;
            // this only applies when the text is Spannable.
            val text = accountPwd?.text
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        })
    }

    private fun initObserver() {
        cusServiceViewModel?.getUserInfo()?.observe(this) {
            isMyGuest = it?.guest ?: false
            //加载头像
            try {
                // Guests get the local not-logged-in image; members get a URL built from the
                // stored HOST_DOMAIN, defaulting to ApiService.SERVER_URL, with the avatar path
                // appended.
                if (isMyGuest) {
                    mainImg?.let { img ->
                        Glide.with(this).load(ContextCompat.getDrawable(this, R.mipmap.iv_account_not_login)).into(img)
                    }
                } else {
                    val imgUrl = (SPUtils.getInstance()
                        .getString("HOST_DOMAIN", ApiService.SERVER_URL) + it?.avatar)
                    // Any URL containing ".svg", even in a query string, goes to
                    // HttpImageRequest.fetchSvg, since Glide does not decode SVG without an added
                    // decoder.
                    if (imgUrl.contains(".svg")) {
                        val request = HttpImageRequest(this)
                        mainImg?.let { img -> request.fetchSvg(imgUrl, img) }
                    } else {
                        mainImg?.let { img -> Glide.with(this).load(imgUrl).into(img) }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            accountName?.text = it?.user_name
            accountPwd?.text = it?.password

            // The password row is hidden when the password is null or empty.
            if (TextUtils.isEmpty(it?.password)) {
                pwdLayout?.visibility = View.GONE
            } else {
                pwdLayout?.visibility = View.VISIBLE
            }


            // Level 0 is free, 1 regular and 2 premium; null or any other value shows the
            // expired-membership text.
            if (it?.member_level == 0) {
                // free VIP
                accountVipStat?.text = ContextCompat.getString(this, R.string.free_membership)
            } else if (it?.member_level == 1) {
                // Regular VIP
                accountVipStat?.text = ContextCompat.getString(this, R.string.regular_membership)
            } else if (it?.member_level == 2) {
                // Premium VIP
                accountVipStat?.text = ContextCompat.getString(this, R.string.premium_membership)
            } else {
                // Membership Expires
                accountVipStat?.text = ContextCompat.getString(this, R.string.membership_expires)
            }
            // A null expiry sets the text to null, which a TextView shows as empty.
            accountVipTime?.text = it?.member_expiry_at?.let { date ->
                SSNameIconUtil.setOffsetDateTime(
                    date
                )
            }
            // The guest flag from the server data overrides the value read from prefs in onResume,
            // and the layout is applied again.
            isMyGuest = it?.guest ?: false
            isMyGuestUI(isMyGuest);
        }

        accountViewModel?.myDeviceListLive()?.observe(this) {
            bindPhoneEntities?.clear();
            it?.data?.let {
                bindPhoneEntities?.addAll(it)
            }
            // Count of server entries before padding; it decides how many empty slots to add.
            val rows = bindPhoneEntities?.size
            val bindPhone = BindPhoneEntity.DataBean();
            bindPhone.device_id = "";
            PrefersUtil.getUserInfo();
            // Level 2 read from prefs pads the list to three slots, any other level to two. For
            // example, level 2 with one device adds two placeholders, giving three rows; level 1
            // with two devices adds none. More devices than slots means no padding. Each
            // placeholder is the same bindPhone object.
            val myUserInfo = PrefersUtil.getMemberLevel();
            if (myUserInfo != null && myUserInfo == 2) {
                if (rows == 0) {
                    //添加3个
                    bindPhoneEntities?.add(bindPhone);
                    bindPhoneEntities?.add(bindPhone);
                    bindPhoneEntities?.add(bindPhone);
                }

                if (rows == 1) {
                    //添加2个
                    bindPhoneEntities?.add(bindPhone);
                    bindPhoneEntities?.add(bindPhone);
                }

                if (rows == 2) {
                    //添加1个
                    bindPhoneEntities?.add(bindPhone);

                }
            } else {
                if (rows == 0) {
                    //添加2个
                    bindPhoneEntities?.add(bindPhone);
                    bindPhoneEntities?.add(bindPhone);

                }

                if (rows == 1) {
                    //添加1个
                    bindPhoneEntities?.add(bindPhone);

                }
            }
            mydevice_id = it?.current;
            // Picks the first server entry whose device_id equals current; bean is null when the
            // response has no match or no data.
            var bean = it?.data?.firstOrNull { d -> d.device_id == it.current };
            id_2 = bean?.iD
            //全部刷新用：设置当前手机的id信息
            adapter.myDevice_id = mydevice_id
            adapter.setList(bindPhoneEntities)

        }

        // Any delete result, whatever its value, triggers a fresh device-list request.
        accountViewModel?.deleteLive()?.observe(this) {
            accountViewModel?.getDeviceList(this);
        }

    }


    /**
     * Delivered on the main thread while registered, between onCreate and onDestroy; it only logs
     * the event id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: DeleteLineEvent) {
        Log.d("AccountActivity", "event==" + event.id)
    }

    /**
     * The ids are tested in separate ifs, and one view matches at most one of them. Login,
     * register and settings each open their screen and finish this one; the back arrow only
     * finishes.
     */
    override fun onClick(v: View) {
        val intent = Intent()
        if (v.id == R.id.titleReturn) {
            //返回
            this.finish()
        }
        if (v.id == R.id.textGoLogin) {
            //登录
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            this.finish()
        }
        if (v.id == R.id.textGoRegister) {
            //注册
            intent.setClass(this, RegisterEmailActivity::class.java)
            startActivity(intent)
            this.finish()
        }
        if (v.id == R.id.titleDelete) {
            //设置界面
            ActivityUtils.startActivity(SettingActivity::class.java)
            finish()
        }
    }
}
