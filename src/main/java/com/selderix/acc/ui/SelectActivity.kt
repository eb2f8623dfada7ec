/*
 * Shows the proxy countries for the user to pick from, saves the chosen node and the routing mode,
 * and runs a latency test for each row. onCreate opens three multi-process MMKV stores and reads
 * the member level, then calls initView, getLines and initObserver in that order, because the
 * later two use the RecyclerView and CheckBox that initView looks up. The rows come from the
 * country LiveData and are replaced whole on each emission. Latency results arrive from
 * ClashManager flows and are matched back to rows by country name. The node tag and the
 * Rule/Global mode go to DataStoreManager, with copies in SPUtils and the SETTING store.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivitySelectRegionBinding
import com.selderix.acc.dialog.CommonLeftRightBtnDialog
import com.selderix.acc.dialog.LevelTipsDialog
import com.selderix.acc.dialog.ProgressTestUrlLoading
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.model.ERoutingMode
import com.selderix.acc.model.SelectServersCountryEntity
import com.selderix.acc.repository.vm.ClashViewModel
import com.selderix.acc.ui.adapter.SelectAdapter
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.MainViewModel
import com.library.base.ChannelUtils
import com.library.base.DataStoreManager
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectActivity : BaseVPNActivity() {
    public lateinit var mainStorage:MMKV
    public lateinit var serverStorage:MMKV
    public var mainViewModel: MainViewModel? = null
    /**
     * Falls back to 0 when PrefersUtil has no member level.
     */
    var myLevel: Int = 0
    private var settingsStorage: MMKV? = null
    private val newClashViewMode: ClashViewModel by viewModels<ClashViewModel>()

    /**
     * Mirrors the checkbox: true means rule-based routing, false means global proxy.
     */
    private var isCheckedLine: Boolean =true
    private var dataList: RecyclerView? = null
    val selectAdapter by lazy { SelectAdapter() }
    private val serviceStatus by lazy {  SPUtils.getInstance().getBoolean("service_status", false) }
    /**
     * Is false when there is no user info as well as for nonzero levels, since null does not equal
     * 0.
     */
    private val isMyGuest by lazy { PrefersUtil.getUserInfo()?.member_level == 0 }
    private val cusServiceViewModel by lazy { ViewModelProvider(this).get(CusServiceViewModel::class.java) }
    private var checkBoxWidget: CheckBox?=null
    private var loadingTestUrlDialog: ProgressTestUrlLoading?=null
    /**
     * Starts as bypass mode and is rewritten only by the checkbox listener in quckDialog.
     */
    private var VPN_MODE = ERoutingMode.BYPASS_LAN_MAINLAND.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActivitySelectRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)

        mainStorage = MMKV.mmkvWithID("MAIN",MMKV.MULTI_PROCESS_MODE)
        serverStorage = MMKV.mmkvWithID("SERVER_CONFIG",MMKV.MULTI_PROCESS_MODE)
        settingsStorage = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)

        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]

        myLevel = PrefersUtil.getMemberLevel()?:0

        initView()
        getLines()
        initObserver()

    }



    /**
     * Shown when a locked row is tapped. Its action opens MemberCenterActivity and finishes this
     * screen, so Back does not return to the node list.
     */
    fun LevelTipDialogShow() {

        val levelTipDialog = LevelTipsDialog()

        levelTipDialog.setActionListener(object: LevelTipsDialog.ActionListener {
            override fun onClick() {
                levelTipDialog.dismiss()
                val intent = Intent()
                intent.setClass(this@SelectActivity, MemberCenterActivity::class.java)
                startActivity(intent)
                finish()
            }

        })

        levelTipDialog.show(supportFragmentManager,"levelTipDialog")
    }



    /**
     * First seeds the adapter with any country list already cached, then observes later emissions.
     * Each emission is copied into a new list, and every entry's speedTesting is set to false so
     * that no row stays in the testing state after a reload. The entries themselves are the same
     * objects as in the LiveData.
     */
    fun getLines():Unit{
        mainViewModel?.reloadServerList()
        if(selectAdapter!=null){
            val list=clashViewModel?.countryResultLiveData?.value?.toMutableList()
            selectAdapter?.setList(list)
        }
        clashViewModel?.countryResultLiveData?.observe(this) { newProxies ->
            val proxies = newProxies?.toMutableList()
            proxies?.map {
                it.speedTesting=false
            }
            if (selectAdapter != null) {
                selectAdapter?.setList(proxies);
            }
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataList?.layoutManager = layoutManager
        dataList?.adapter = selectAdapter
        // Preselects row 0, the automatic entry, before any click.
        selectAdapter.selectPos(0)
        // Both vars are captured by the click lambda and overwritten on each click. They fall back
        // to the default text when the item or its remark is null.
        var remarks  = "自动匹配最快网络"
        var realRemarks  = "自动匹配最快网络"
        selectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as? SelectServersCountryEntity
            try {
                remarks = item?.remark ?: "自动匹配最快网络"
                realRemarks = item?.remark ?: "自动匹配最快网络"
                // Row 0 skips the show check, so it can be picked at any member level.
                if(position==0){
                    try {
                        SPUtils.getInstance().put("clash_node_marks",remarks)
                        selectAdapter.selectPos(position)
                        lifecycleScope.launch {
                                item?.name?.let { DataStoreManager.getInstance().updateClashTag(it) }
                        }
                    }catch (e:java.lang.Exception){e.printStackTrace()}
                } else{
                    // Only an explicit false blocks the pick: the tip dialog opens and nothing is
                    // saved. A null show is treated as allowed.
                    if(item?.show==false){
                        LevelTipDialogShow()
                        return@setOnItemClickListener
                    }
                    try {
                        // The remark is stored at once, while the tag name is stored in a
                        // coroutine. A null name leaves the stored tag unchanged.
                        SPUtils.getInstance().put("clash_node_marks",remarks)
                        selectAdapter.selectPos(position)
                        lifecycleScope.launch {
                            item?.name?.let { DataStoreManager.getInstance().updateClashTag(it) }
                        }
                    }catch (e:java.lang.Exception){e.printStackTrace()}

                    if (getClashRunning()) {//正在启动的时候，直接重连
                        launch {

                        }
                    }
                    // Because of this return, only row-0 clicks and the exception path reach the
                    // getClashRunning call below.
                    return@setOnItemClickListener
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            getClashRunning()
        }
        // Runs from here so that the checkbox binding happens after initView has set
        // checkBoxWidget.
        quckDialog()
    }



    /**
     * Stays null until clashMode first emits, and the checkbox listener ignores changes while it
     * is null.
     */
    var localMode:Boolean?=null


    fun quckDialog(){
        lifecycleScope.launch {
            DataStoreManager.getInstance().clashMode.collectLatest { it ->
                checkBoxWidget?.isChecked = it=="Rule" || it.isEmpty()
                localMode=it=="Rule" || it.isEmpty()
            }
        }

        checkBoxWidget?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (localMode==null) return@setOnCheckedChangeListener
            showModeTipsDialog(isChecked)
            isCheckedLine=isChecked
            // Setting the same value again does not notify the listener, because CheckBox reports
            // only real changes.
            checkBoxWidget?.isChecked = isCheckedLine

            // Example: checked gives BYPASS_LAN_MAINLAND, unchecked gives GLOBAL_PROXY, and the
            // value is stored under pref_routing_mode.
            VPN_MODE = if(isCheckedLine) {
                ERoutingMode.BYPASS_LAN_MAINLAND.value }
            else {
                ERoutingMode.GLOBAL_PROXY.value
            }

            settingsStorage?.encode("pref_routing_mode", VPN_MODE)
            SPUtils.getInstance().put("my_auto_mode",isCheckedLine)

            // DataStore keeps the mode as the text Rule or Global, the same form the collector
            // above reads back.
            val name = if (isCheckedLine) "Rule" else "Global"
            lifecycleScope.launch {
                DataStoreManager.getInstance().updateClashMode(name)
            }
        }
    }
    /**
     * 模式选择提示弹窗
     */
    fun showModeTipsDialog(isCheck:Boolean){
        // Each direction has its own show-again flag, which defaults to true. When
        // ChannelUtils.channel is true, no dialog appears and that direction's flag is reset to
        // true. Otherwise the dialog is shown only while the flag is still true: the left button
        // stores false to stop later prompts, and the right button stores true.
        val modeChooseTipsAuto = SPUtils.getInstance().getBoolean("modeChooseTipsAuto",true)
        val modeChooseTipsGlobal = SPUtils.getInstance().getBoolean("modeChooseTipsGlobal",true)
        //控制显示以及屏蔽此后不在提示
        if (ChannelUtils.channel) {
            if (isCheck){
                SPUtils.getInstance().put("modeChooseTipsAuto",true)
            }else{
                SPUtils.getInstance().put("modeChooseTipsGlobal",true)
            }
        }
        else{
            // Title and message follow the direction being switched to.
            var title = if(isCheck) ContextCompat.getString(this, R.string.smart_proxy) else ContextCompat.getString(this, R.string.global_proxy)
            var message = if(isCheck) "可以加速访问速度，国内网站走本地连接，国外网站根据规则选择代理" else "访问任何国内外网站，都经过代理服务器，但是访问国内网站速度可能会变慢"
            val dialog = CommonLeftRightBtnDialog(
                title,
                message,
                resources.getString(R.string.no_more_prompts),
                resources.getString(R.string.tasker_setting_confirm),
                {
                    if (isCheck){
                        SPUtils.getInstance().put("modeChooseTipsAuto",false)
                    }else{
                        SPUtils.getInstance().put("modeChooseTipsGlobal",false)
                    }
                },
                {
                    if (isCheck){
                        SPUtils.getInstance().put("modeChooseTipsAuto",true)
                    }else{
                        SPUtils.getInstance().put("modeChooseTipsGlobal",true)
                    }
                })
                // The two conditions exclude each other, so at most one dialog is shown per
                // change.
                if (isCheck==true && modeChooseTipsAuto){
                dialog.show(supportFragmentManager, "exitConfirmDialog")

            }
            if (isCheck==false && modeChooseTipsGlobal){
                dialog.show(supportFragmentManager, "exitConfirmDialog")
            }
        }
    }


    /**
     * The test link marks every row as testing, redraws the list and asks for fresh delays.
     * Per-node results come back through clashTestSingleState in initObserver.
     */
    private fun initView() {
        checkBoxWidget=findViewById<CheckBox>(R.id.checkBoxWidget)
        findViewById<LinearLayout>(R.id.llTestUrl)?.setOnClickListener {
            selectAdapter.data?.map {
                it.speedTesting=true
            }
            selectAdapter.notifyDataSetChanged()
            clashViewModel.reloadNodeDelay()
        }
          dataList  =findViewById<RecyclerView>(R.id.dataList)
        findViewById<ImageView>(R.id.titleReturn)?.setOnClickListener { finish() }

        // ChannelUtils.titleOther picks which title string resource is shown.
        findViewById<TextView>(R.id.titleTv)?.text = getString(if (ChannelUtils.titleOther) R.string.choose_node  else R.string.change_country_region)
    }



    /**
     * A delay reload is requested only when ClashManager has no speed results yet, so reopening
     * the screen with results present does not retest.
     */
    private fun initObserver() {

        if(ClashManager.speedListState.value.isEmpty()) {
            clashViewModel.reloadNodeDelay()
        }
        lifecycleScope.launch {
            ClashManager.clashTestSingleState.collect {
                var posFind:Int?=null
                // This marker name ends the test for all rows at once and skips matching.
                if(it?.proxyName=="##**##"){
                    selectAdapter.data?.map {
                        it.speedTesting=false
                    }
                    selectAdapter.notifyDataSetChanged()

                    return@collect
                } else{
                    val list=clashViewModel.countryResultLiveData.value
                    if(list!=null){
                        // Walking the list backwards finds the last row whose name matches the
                        // node's country. For example, if indices 2 and 5 both match, 5 is used.
                        for ((index,value) in list.withIndex().reversed()) {
                            if(value.name==ClashManager.getCountryByNodeName(it?.proxyName)) {
                                posFind = index
                                break
                            }
                        }
                    }
                    // The index comes from the LiveData list but is applied to adapter.data. This
                    // relies on the adapter holding the same order, as set in getLines.
                    if(posFind!=null&&posFind!!>=0){
                        // Only rows still marked as testing are updated, so a repeated or late
                        // result for a finished row is ignored. A null latency is stored as 65535.
                        if(selectAdapter.data[posFind!!].speedTesting) {
                            selectAdapter.data[posFind!!].speedTesting = false
                            selectAdapter.data[posFind!!].delayStatus = it?.latency?:65535
                            selectAdapter.notifyItemChanged(posFind!!)
                            LogUtils.e("speedListState  result notifyItemChanged $posFind")
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Launched in its own coroutine so it does not wait behind the collector above.
            ClashManager.getNodeAll()
        }

    }

    override fun onStop() {

        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here means no test dialog stays attached after the activity is gone.
        dismissTestUrlDialog()
    }

    /**
     * The reference is cleared after dismissing. An exception from dismiss is printed and not
     * rethrown.
     */
    fun dismissTestUrlDialog() {
        try {
            loadingTestUrlDialog?.dismiss()
            loadingTestUrlDialog=null
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
