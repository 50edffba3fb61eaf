/*
 * Builds the history list for the logged-out "my" screen from the local greenDAO record table,
 * handing the fragment an adapter over the rows in mode 0.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.content.Context;

import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;
import com.telrono.phone.tgly.activity.main.fragment.FragmentMy;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentMyPresenter;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FragmentMyPresenter implements IFragmentMyPresenter {
    private FragmentMy fragmentMy;
    private Context context;

    public FragmentMyPresenter(Context context, FragmentMy fragmentMy) {
        this.context = context;
        this.fragmentMy = fragmentMy;
    }

    @Override
    public void getHistory() {
        // The static recordDao must already be set up. list() runs the query on the calling thread
        // with no filter or order, so it returns every stored row.
        QueryBuilder<RecordDaoBean> queryBuilder = GreenDaoHelper.recordDao.queryBuilder();
        List<RecordDaoBean> records = queryBuilder.list();
        // An empty list still produces an adapter; only null is skipped.
        if (records != null) {
            FragmentLoginAdapter mAdapter = new FragmentLoginAdapter(context, records, 0);
            fragmentMy.historyLoadSuccess(mAdapter);
        }


    }
}
