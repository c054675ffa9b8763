/*
 * Lets the user choose one of the stored candidate URLs, reusing the plan-list layout with its own
 * title. onCreate builds the list through loadUrls, which reads the stored URLs and marks the
 * first one selected. It also registers the dialog as the adapter's select listener. UP and DOWN
 * move the selected flag with wraparound, and a selection, ENTER or DPAD_CENTER passes the bean to
 * the callback and dismisses. The key handlers allow for a null list, and confirming with no URLs
 * sends null.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrevo.tv.R;
import com.jalrevo.tv.adapter.PlanListAdapter;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.bean.UrlBean;
import com.jalrevo.tv.callback.Callback;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.SpHelpUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectUrlDialog extends BaseDialog implements PlanListAdapter.OnPlanSelectListener{

    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;

    private BaseActivity activity;
    private Callback<UrlBean> callback;
    private PlanListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public SelectUrlDialog(BaseActivity activity, Callback<UrlBean> callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan);
        ButterKnife.bind(this);

        // The layout is shared with the plan dialog, so the title is replaced here.
        tvPlanTitle.setText("选择地址");
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        // May pass null when nothing is stored; the UP and DOWN handlers then move nothing.
        adapter = new PlanListAdapter(activity, loadUrls());
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvPlan.setLayoutManager(layoutManager);
        rvPlan.setAdapter(adapter);
        // Row selections arrive in onPlanSelected through this listener.
        adapter.listener = this;


    }

    // builds the list from the stored candidate urls, first one selected; null if none are stored
    private static List<UrlBean> loadUrls(){

        List<String > waits = SpHelpUtils.getWaitUrl();
        if (waits != null && waits.size() > 0){
            List<UrlBean> list = new ArrayList<>();
            for (String url : waits){
                UrlBean bean = new UrlBean();
                bean.setUrl(url);
                bean.setSelect(false);
                list.add(bean);
            }
            // Only the first URL starts selected, so the key handlers and confirmSelection begin
            // from index 0.
            list.get(0).setSelect(true);
            return list;
        }
        return null;
    }

    /**
     * Also receives null from confirmSelection when there are no URLs, so the callback must accept
     * null.
     */
    @Override
    public final void onPlanSelected(UrlBean bean) {
        if (callback != null){
            callback.onResult(bean);
        }

        // Dismisses even without a callback.
        dismiss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("当前的keyCode---->>>"+keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // move the selection up, wrapping to the last item
                List<UrlBean> list = adapter.urls;
                // Consumes UP without moving anything when there is no list.
                if (list == null) {
                    return true;
                }
                // If no URL is selected the scan leaves 0, so with several rows UP lands on the
                // last row and DOWN on the second.
                int select = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        select = i;
                        break;
                    }
                }
                list.get(select).setSelect(false);
                // With 3 rows, row 0 wraps to 2 and row 1 moves to 0.
                int pre = select == 0 ? list.size() - 1 : --select;
                list.get(pre).setSelect(true);
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPosition(pre);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // move the selection down, wrapping to the first item
                    List<UrlBean> list2 = adapter.urls;
                    if (list2 == null) {
                        return true;
                    }
                    int select2 = 0;
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).isSelect()) {
                            select2 = i;
                            break;
                        }
                    }
                    list2.get(select2).setSelect(false);
                    // With 3 rows, row 2 wraps to 0 and row 0 moves to 1.
                    int next = select2 == list2.size() -1 ? 0 : ++select2;
                    list2.get(next).setSelect(true);
                    adapter.notifyDataSetChanged();
                    // Scrolls so the newly selected row is visible.
                    layoutManager.scrollToPosition(next);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // ENTER downs are consumed by dispatchKeyEvent, so this branch is reached by
                // DPAD_CENTER.
                confirmSelection();
                break;
            case KeyEvent.KEYCODE_BACK:
                // Closes explicitly, since cancelling is disabled in onCreate.
                dismiss();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmSelection() {
        List<UrlBean> list = adapter.urls;
        // With no URLs the callback gets null and the dialog still closes.
        if (list == null || list.size() == 0){
            onPlanSelected(null);
            return;
        }
        // Only the first selected URL is sent; with none selected nothing happens and the dialog
        // stays open.
        for(UrlBean bean : list) {
            if (bean.isSelect()) {
                onPlanSelected(bean);
                break;
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles ENTER on key down only and consumes it; everything else takes the default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                confirmSelection();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
