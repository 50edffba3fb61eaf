/*
 * Pages the item list of one category id into its fragment. Construction asks the model for page 1
 * and shows the loading view. The first successful result builds the adapter and the load-more
 * wrapper, and each later result is appended to that first bean. The wrapper's load-more callback
 * asks for the next page until totalPage is reached. The page counter is shared by loadSuccess,
 * that callback and refreshData, which sets it back to 0 so the next result replaces the list.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.content.Context;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.adapter.FragmentClassifyChildAdapter;
import com.telrono.phone.tgly.activity.main.bean.ClassifyChildBean;
import com.telrono.phone.tgly.activity.main.fragment.FragmentClassifyChild;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentClassifyChildPresenter;
import com.telrono.phone.tgly.activity.main.model.FragmentClassifyChildModel;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public class FragmentClassifyChildPresenter implements IFragmentClassifyChildPresenter {

    private FragmentClassifyChild fragmentClassifyChild;
    private Context context;
    private FragmentClassifyChildModel fragmentClassifyChildModel;
    private FragmentClassifyChildAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The first non-null result, which the adapter shows; later pages are appended into its list
     * and not kept separately.
     */
    private ClassifyChildBean mBeanSum;
    /**
     * Number of pages already loaded. Requests always ask for page + 1, and the counter only rises
     * when a non-null result arrives.
     */
    private int page = 0;
    private int cId;

    public FragmentClassifyChildPresenter(FragmentClassifyChild fragmentClassifyChild, int cId) {
        this.fragmentClassifyChild = fragmentClassifyChild;
        this.cId = cId;
        context = fragmentClassifyChild.getActivity();
        createModel();
    }

    private void createModel() {
        fragmentClassifyChildModel = new FragmentClassifyChildModel(this, cId);
        // The loading view shown next stays up until loadSuccess or loadError dismisses it.
        fragmentClassifyChildModel.getData(page + 1);
        fragmentClassifyChild.loadShow();
    }

    @Override
    public void loadSuccess(ClassifyChildBean mBean) {
        if (mBean != null) {
            page++;
            // Adapter and wrapper are built once, on the first non-null result; every later result
            // reuses them.
            if (mBeanSum == null) {
                mBeanSum = mBean;
                mAdapter = new FragmentClassifyChildAdapter(context, mBeanSum);
                mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
                mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                fragmentClassifyChild.setMyAdapter(mLoadMoreWrapper);
                mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // For example, with page 2 and totalPage 3 this asks for page 3; at page 3
                        // nothing is requested.
                        if (page < mBeanSum.getTotalPage()) {
                            fragmentClassifyChildModel.getData(page + 1);
                        }
                    }
                });
            } else {
                // page is 1 here only after refreshData reset it to 0, so the old items are
                // cleared and not duplicated by the fresh first page.
                if (page == 1) {
                    mBeanSum.getList().clear();
                }
                mBeanSum.getList().addAll(mBean.getList());
                mLoadMoreWrapper.notifyDataSetChanged();
            }
            // totalPage is read from the first bean, not from the newest response.
            if (page >= mBeanSum.getTotalPage()) {
                mLoadMoreWrapper.stopLoad();
            } else {
                mLoadMoreWrapper.refreshLoad();
            }
        }
        // These run even for a null result, so the refresh and loading indicators are always
        // closed.
        fragmentClassifyChild.stopRefresh();
        fragmentClassifyChild.loadDismiss();

    }

    @Override
    public void loadError() {
        // The wrapper is still null if an error arrives before the first success.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.loadError();
        }
        fragmentClassifyChild.stopRefresh();
        fragmentClassifyChild.loadDismiss();
    }

    @Override
    public void refreshData() {
        // Resetting to 0 makes the request below ask for page 1 and sends its result through the
        // list-clearing branch of loadSuccess.
        page = 0;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.stopLoad();
        }
        fragmentClassifyChild.loadShow();
        fragmentClassifyChildModel.getData(page + 1);


    }
}
