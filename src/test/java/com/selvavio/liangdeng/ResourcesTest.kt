/*
 * Checks under Robolectric that the generated MainFrameBinding inflates the activity_guild layout
 * with its guide pager and start button, and that three literal resource ids resolve to the entry
 * names the test expects.
 */
package com.selvavio.liangdeng

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.selvavio.liangdeng.binding.MainFrameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun checkedInBindingInflatesItsMappedLayout() {
        // A null parent with attachToParent false gives a detached root whose children can still
        // be found by id.
        val binding = DataBindingUtil.inflate<MainFrameBinding>(LayoutInflater.from(context), R.layout.activity_guild, null, false)
        assertNotNull(binding.root.findViewById(R.id.vp_guide))
        assertNotNull(binding.root.findViewById(R.id.guide_start))
    }

    @Test
    fun hardCodedNumbersNameTheirResources() {
        // Any change in resource numbering breaks these equalities.
        assertEquals("activity_splash", context.resources.getResourceEntryName(2131427377))
        assertEquals("router_protocol", context.resources.getResourceEntryName(2131755264))
        assertEquals("vp_guide", context.resources.getResourceEntryName(0x7f08038b))
    }
}
