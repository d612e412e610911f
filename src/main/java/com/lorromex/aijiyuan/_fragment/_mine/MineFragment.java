/*
 * Empty page fragment built by newInstance with no arguments.
 */
package com.lorromex.aijiyuan._fragment._mine;

import androidx.fragment.app.Fragment;

public class MineFragment extends Fragment {
    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
