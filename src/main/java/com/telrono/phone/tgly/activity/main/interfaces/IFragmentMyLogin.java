/*
 * View contract that receives two results separately: a VirmBean through virmLoadSuccess and a
 * FragmentLoginAdapter through historyLoadSuccess.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;

public interface IFragmentMyLogin {
    void virmLoadSuccess(VirmBean mBean);

    void historyLoadSuccess(FragmentLoginAdapter fragmentLoginAdapter);
}
