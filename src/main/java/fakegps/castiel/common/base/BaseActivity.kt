/*
 * Base activity that inflates a data-binding layout, obtains a view model whose class comes from
 * the subclass's second type argument, and connects that model's viewState, message and event
 * LiveData to observers. onCreate fixes the order: binding and ARouter injection first, then the
 * view model is read for the first time, which runs initParams, and then initView, initData and
 * initListeners run in that order. Layouts that contain a MultiStateView with id state_view also
 * get a retry button that reruns initData.
 */
package fakegps.castiel.common.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.alibaba.android.arouter.launcher.ARouter
import fakegps.castiel.common.widget.MultiStateView
import fakegps.fakelocation.mocklocation.gpsfaker.R
import helper.ActivityHelper
import viewmodel.BaseViewModel
import viewmodel.EventObserver
import viewmodel.MessageObserver
import viewmodel.ViewStateObserver

abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * The lazy block first runs when onCreate reads _viewModel, after dataBinding is set and
     * ARouter has injected fields, so initParams runs once, at that point, before initView.
     */
    val _viewModel: VM by lazy {
        val provider = ViewModelProvider(this, defaultViewModelProviderFactory)
        // Subclasses prepare their parameters before the view model is obtained
        initParams()
        provider.get(viewModelClass())
    }

    lateinit var activityHelper: ActivityHelper
    lateinit var dataBinding: V

    abstract fun getLayout(): Int

    abstract fun initParams()
    abstract fun initView()
    abstract fun initData()
    abstract fun initListeners()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //屏蔽横竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The binding must exist before the state_view lookup on its root and before any hook
        // touches dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, getLayout())
        // Without a lifecycle owner, LiveData used in layout binding expressions would not update
        // the views.
        dataBinding.lifecycleOwner = this
        // Fills ARouter @Autowired fields from the launching intent before initParams and the
        // hooks can read them.
        ARouter.getInstance().inject(this)
        activityHelper = ActivityHelper(this)
        val state_view = dataBinding.root.findViewById<MultiStateView>(R.id.state_view)
        // Layouts without state_view skip the retry wiring and viewState observation, but message
        // and event are still observed.
        if (state_view != null) {
            val retry = state_view.getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<TextView>(R.id.retry)
            // Retry only reruns initData; initView and initListeners are not repeated.
            retry?.setOnClickListener {
                initData()
            }
            _viewModel.viewState.observe(
                this, ViewStateObserver(state_view)
            )
        }
        _viewModel.message.observe(
            this, MessageObserver(this)
        )
        _viewModel.event.observe(
            this, EventObserver(this)
        )
        initView()
        initData()
        initListeners()

        setStatusBar()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * statusBarColor only takes effect when the window draws system bar backgrounds and the status
     * bar is not translucent, hence the flag changes before the color is set.
     */
    private fun setStatusBar() {
        val statusColor = ContextCompat.getColor(this, R.color.colorPrimary)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = statusColor
    }

    /**
     * Resolves the VM type argument declared by the subclass chain.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        // Walks up the superclass chain until it meets the parameterized BaseActivity. For
        // example, with MainActivity : BaseActivity<ActivityMainBinding, MainVM>() the first step
        // finds MainVM at index 1. With MainActivity : MyBase() and MyBase : BaseActivity<B,
        // MyVM>(), it goes on to MyBase's superclass and returns MyVM.
        var type: Type? = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == BaseActivity::class.java) {
                val arg = type.actualTypeArguments[1]
                // A type argument such as Foo<Bar> is reduced to its raw class Foo.
                return ((arg as? ParameterizedType)?.rawType ?: arg) as Class<VM>
            }
            // Past the first step the type is either a ParameterizedType or a plain Class, so its
            // raw form is cast to Class to move up one level. Object's null superclass ends the
            // loop.
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        // Reached only when no parameterized BaseActivity appears in the chain.
        return BaseViewModel::class.java as Class<VM>
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
