/*
 * Empty page fragment; newInstance builds it with no arguments or state.
 */
package com.lorromex.aijiyuan._fragment._community;

import androidx.fragment.app.Fragment;

public class CommunityFragment extends Fragment {
    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }
}
