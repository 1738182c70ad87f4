package app.status

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.loading.LoadingDialog

/**
 * Base of the data-bound screens (splash and main): inflates [getLayout] through data binding,
 * gives a [StatusViewModel] whose loading flag shows a [LoadingDialog] and whose toast text is
 * shown as a toast, then runs the screen's initView, initData and initObserver in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val viewModelLazy = lazy(ViewModelFactoryFunction(this, 0))

    /** Created on first use; creating it calls [initViewModel]. */
    val viewModel: StatusViewModel
        get() = viewModelLazy.value as StatusViewModel

    private var mDataBinding: ViewDataBinding? = null

    /** The binding of [getLayout]; set in onCreate. */
    open val dataBinding: ViewDataBinding
        get() = mDataBinding!!

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayout())
        mDataBinding!!.lifecycleOwner = this
        viewModel.loading.observe(this, DispatchObserver(this, 1))
        viewModel.toast.observe(this, DispatchObserver(this, 0))
        initView()
        initData()
        initObserver()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    abstract fun getLayout(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun initViewModel()

    abstract fun initObserver()

    companion object {
        /** Shows the loading dialog for true and hides it for false or null. */
        @JvmStatic
        fun onLoadingChanged(activity: BaseActivity, loading: Boolean?) {
            if (loading == true) {
                if (activity.isFinishing) {
                    return
                }
                val dialog = activity.loadingDialog ?: LoadingDialog(activity).also { activity.loadingDialog = it }
                dialog.show()
            } else {
                activity.loadingDialog?.dismiss()
            }
        }
    }
}
