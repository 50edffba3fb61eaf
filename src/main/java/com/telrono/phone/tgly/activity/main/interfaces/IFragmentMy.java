/*
 * View contract that receives a FragmentLoginAdapter through historyLoadSuccess and shows or hides
 * a loading indicator.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;

public interface IFragmentMy {
    void historyLoadSuccess(FragmentLoginAdapter mAdapter);

    void loadShow();

    void loadDismiss();
}
