/*
 * Empty page fragment; newInstance builds it without arguments or saved state.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import androidx.fragment.app.Fragment;

public class HomepageFragment extends Fragment {
    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }
}
