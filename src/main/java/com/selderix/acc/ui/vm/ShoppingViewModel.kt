/*
 * Connects the shopping screens to ShoppingRepository. Each public method starts a repository call
 * in viewModelScope. The init block copies the repository's goods, order, pay-type, purchase and
 * Google Pay result flows into this class's own read-only flows. Request progress comes back
 * through callbacks: RequestState.Loading sets the matching loading flag to true, and any other
 * state sets it to false. Errors from the pay-type and pre-pay requests are also sent out as
 * one-off events.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.repository.ShoppingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ShoppingViewModel(private val shoppingRepository: ShoppingRepository) : ViewModel() {

    //region 商品列表
    private var _goodsListState = MutableStateFlow<List<GoodsTypeEntity>?>(null)
    /**
     * Stays null until the repository's goods flow delivers a value, which the collector in init
     * copies here.
     */
    val goodsListFlow = _goodsListState.asStateFlow()

    /**
     * Null means no goods request has reported a state yet. True only while the last reported
     * state was Loading.
     */
    private val _goodsLoadingState = MutableStateFlow<Boolean?>(null)
    val goodsLoadingFlow = _goodsLoadingState.asStateFlow()

    fun clearGoodsList() {
        viewModelScope.launch {
            try {
                shoppingRepository.clearGoodsList()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getGoodsList(billingClient: BillingClient?) {
        viewModelScope.launch {
            try {
                shoppingRepository.getGoodsList(billingClient) {
                    // Any state other than Loading, whether success or error, clears the flag, so
                    // this flag alone does not tell failure from success.
                    if (it == RequestState.Loading) _goodsLoadingState.value =
                        true else _goodsLoadingState.value = false
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
    //endregion

    //region 支付查询
    private val _googlePayLoadingState = MutableStateFlow<Boolean?>(null)
    val googlePayLoadingFlow = _googlePayLoadingState.asStateFlow()
    /**
     * Has no replay or buffer, so a result emitted while nothing collects googlePayResultFlow is
     * dropped rather than kept for a later subscriber.
     */
    private var _googlePayResultState = MutableSharedFlow<GooglePayResultInfoEntity?>()
    val googlePayResultFlow = _googlePayResultState.asSharedFlow()

    fun getGooglePayResult(purchaseTokenGooglePay: PurchaseTokenGooglePay) {
        viewModelScope.launch {
            shoppingRepository.getGooglePayResult(purchaseTokenGooglePay) {
                if (it == RequestState.Loading) _googlePayLoadingState.value =
                    true else _googlePayLoadingState.value = false
            }
        }
    }
    //endregion

    //region 支付界面
    private var _payListState = MutableStateFlow<List<PayTypeEntity>?>(null)
    val payListFlow = _payListState.asStateFlow()

    private val _payListRequestState = MutableSharedFlow<RequestState>()
    val payListEvents = _payListRequestState.asSharedFlow()

    private val _payListLoadingState = MutableStateFlow<Boolean?>(null)
    val payListLoadingFlow = _payListLoadingState.asStateFlow()

    fun paylistOut() {
        viewModelScope.launch {
            // Clears the local copy first so observers see null at once, before the repository
            // call finishes.
            _payListState.value = null
            shoppingRepository.paylistOut()
        }
    }

    fun getPayList() {
        viewModelScope.launch {
            shoppingRepository.getPayList {
                if (it == RequestState.Loading) _payListLoadingState.value =
                    true else _payListLoadingState.value = false
                // emit suspends until the current subscribers take the event, so launching it
                // separately keeps the callback from waiting on them. With no subscriber the error
                // event is lost.
                if (it is RequestState.Error) viewModelScope.launch {
                    _payListRequestState.emit(
                        it
                    )
                }
            }
        }
    }
    //endregion


    private var _purchaseBeanState = MutableStateFlow<PurchaseBean?>(null)
    val purchaseBeanFlow = _purchaseBeanState.asStateFlow()

    //region 订单界面
    private var _orderListState = MutableStateFlow<OrderListEntity?>(null)
    val orderListFlow = _orderListState.asStateFlow()

    /**
     * Only starts the load. The page arrives through the repository's orderListFlow, which init
     * copies into orderListFlow.
     */
    fun getOrderList(pageNum: Int) {
        viewModelScope.launch {
            shoppingRepository.getOrderList(pageNum)
        }
    }
    //endregion

    //region 发起支付界面
    private val _prePayRequestState = MutableSharedFlow<RequestState>()
    val prePayEvents = _prePayRequestState.asSharedFlow()

    private val _prePayLoadingState = MutableStateFlow<Boolean?>(null)
    val prePayLoadingFlow = _prePayLoadingState.asStateFlow()


    fun prePay(payTypeEntity: PayTypeEntity?, goodsTypeEntity: GoodsTypeEntity?) {
        viewModelScope.launch {
            shoppingRepository.prePay(payTypeEntity, goodsTypeEntity) {
                if (it == RequestState.Loading) _prePayLoadingState.value =
                    true else _prePayLoadingState.value = false
                // Same pattern as getPayList: only Error states are forwarded to prePayEvents,
                // each in its own coroutine.
                if (it is RequestState.Error) viewModelScope.launch {
                    _prePayRequestState.emit(
                        it
                    )
                }
            }
        }
    }
    //endregion

    private var _orderDataState = MutableStateFlow<OrderData?>(null)
    val orderDataFlow = _orderDataState.asStateFlow()

    /**
     * The order reaches orderDataFlow through the collector in init, not through a return value.
     */
    fun getOrderData(out_trade_no: String) {
        viewModelScope.launch {
            shoppingRepository.getOrderData(out_trade_no)
        }
    }

    fun orderOut() {
        viewModelScope.launch {
            _orderDataState.value = null
            shoppingRepository.orderOut()
        }
    }

    private val _payStatusState = MutableStateFlow<Any?>(null)
    val payStatusFlow = _payStatusState.asStateFlow()

    fun cleanPrepayData() {
        viewModelScope.launch {
            shoppingRepository.cleanPrepayData()
        }
    }

    /**
     * Placed after every field, so the backing flows already exist when a collector first writes
     * to them. Each collector runs in its own child coroutine because collecting these flows does
     * not finish, and collecting them one after another would leave the later ones never started.
     */
    init {
        viewModelScope.launch {
            launch {
                shoppingRepository.goodsListFlow.collectLatest {
                    _goodsListState.value = it
                }
            }
            launch {
                shoppingRepository.orderListFlow.collectLatest {
                    _orderListState.value = it
                }
            }
            // collectLatest cancels a still-suspended emit when a newer result arrives, so with a
            // slow subscriber only the latest result may get through.
            launch {
                shoppingRepository.googlePayResultFlow.collectLatest {
                    _googlePayResultState.emit(it)
                }
            }
            launch {
                shoppingRepository.payListFlow.collectLatest {
                    _payListState.value = it
                }
            }
            launch {
                shoppingRepository.purchaseBeanFlow.collectLatest {
                    _purchaseBeanState.value = it
                }
            }
            launch {
                shoppingRepository.orderDataFlow.collectLatest {
                    _orderDataState.value = it
                }
            }
        }

    }
}
