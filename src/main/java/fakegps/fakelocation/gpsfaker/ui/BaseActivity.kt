package fakegps.fakelocation.gpsfaker.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the small data-bound screens (settings, map mode): inflates [getLayoutId] through data
 * binding into [binding], then runs [initView] and [loadData] in that order.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        initView()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /** Reads the screen's stored state into the views; screens with nothing to read skip it. */
    open fun loadData() {
    }
}
