/*
 * Empty page fragment, created by newInstance with no arguments or state.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import androidx.fragment.app.Fragment;

public class ConvenientFragment extends Fragment {
    public static ConvenientFragment newInstance() {
        return new ConvenientFragment();
    }
}
