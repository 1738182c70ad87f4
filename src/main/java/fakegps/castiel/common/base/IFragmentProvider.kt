package fakegps.castiel.common.base

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * <pre>
 * desc   : Fragment 服务接口
</pre> *
 */
interface IFragmentProvider : IProvider
