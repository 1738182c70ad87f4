/*
 * Lets the user choose between two map modes and stores the choice as an int under "MAP_MODE_KEY"
 * in the private "user_data" preferences, where 0 means the map row and 1 the satellite row.
 * loadData reads the stored value to decide which of the two icons starts selected, and each tap
 * on a row swaps the icons and writes the new value straight away.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.databinding.MapPageBinding
import fakegps.fakelocation.mocklocation.gpsfaker.R

class MapModeActivity :BaseActivity<MapPageBinding>(){

    /**
     * The back button and both mode rows share one listener, clickCallback, which tells them apart
     * by view id.
     */
    override fun initView() {
        binding.back.setOnClickListener(::clickCallback)
        binding.mapLayout.setOnClickListener(::clickCallback)
        binding.SatelliteLayout.setOnClickListener(::clickCallback)
    }

    override fun loadData() {
        val sp = getSharedPreferences("user_data",Context.MODE_PRIVATE)
        val mode = sp.getInt("MAP_MODE_KEY", defaultMode)
        // Any stored value other than defaultMode selects the satellite icon, so a stored 1 puts
        // the selected icon on imageView16.
        if(mode == defaultMode){
            binding.imageView15.setImageResource(R.mipmap.icon_mode_sel_z)
            binding.imageView16.setImageResource(R.mipmap.icon_mode_unsel_z)
        }else{
            binding.imageView16.setImageResource(R.mipmap.icon_mode_sel_z)
            binding.imageView15.setImageResource(R.mipmap.icon_mode_unsel_z)
        }
    }

    /**
     * Tints the status bar with the app background and asks for dark status bar icons so they stay
     * visible on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window) {
            statusBarColor = resources.getColor(R.color.bg_main)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_mode_z
    }

    /**
     * Each mode branch updates the icons before saving, and apply() writes the preference in the
     * background without blocking the click.
     */
    private fun clickCallback(v: View){
        when(v.id){
            R.id.back ->{
                finish()
            }
            R.id.map_layout ->{
                binding.imageView15.setImageResource(R.mipmap.icon_mode_sel_z)
                binding.imageView16.setImageResource(R.mipmap.icon_mode_unsel_z)
                val sp: SharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sp.edit()
                editor.putInt("MAP_MODE_KEY",0)
                editor.apply()
            }
            R.id.Satellite_layout ->{
                binding.imageView16.setImageResource(R.mipmap.icon_mode_sel_z)
                binding.imageView15.setImageResource(R.mipmap.icon_mode_unsel_z)
                val sp: SharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sp.edit()
                editor.putInt("MAP_MODE_KEY",1)
                editor.apply()
            }
        }
    }
    /**
     * Must equal the value written for the map row (0), because loadData treats only this value as
     * the map mode.
     */
    companion object{
        const val defaultMode = 0
    }
}
