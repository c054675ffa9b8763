/*
 * Lets the user pick one plan from a vertical list with the D-pad or by clicking. onCreate binds
 * the views, builds the adapter over the given plans and registers the dialog as its click
 * listener. The selection is stored in each bean's select flag inside the adapter's list. UP and
 * DOWN move that flag with wraparound, and a click, ENTER or DPAD_CENTER hands the selected bean
 * to the callback and dismisses. Key presses, clicks, the callback and the dismissal are written
 * to the error log.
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
import com.jalrevo.tv.adapter.PlanAdapter;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.bean.PlanBean;
import com.jalrevo.tv.callback.Callback;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.WriteErrorLogUtils;
import com.google.gson.Gson;

import java.util.List;

public class PlanDialog extends BaseDialog implements PlanAdapter.OnPlanClickListener{

    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;

    private BaseActivity activity;
    private Callback<PlanBean> callback;
    private List<PlanBean> plans;
    private PlanAdapter adapter;
    /**
     * Kept so the key handlers can scroll the moved selection into view.
     */
    private LinearLayoutManager layoutManager;

    public PlanDialog(BaseActivity activity, List<PlanBean> plans, Callback<PlanBean> callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.plans = plans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan);
        ButterKnife.bind(this);

        // Default cancelling is off; BACK is handled explicitly in onKeyDown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        adapter = new PlanAdapter(activity, plans);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvPlan.setLayoutManager(layoutManager);
        rvPlan.setAdapter(adapter);
        // Clicks on rows reach onPlanClick through this listener.
        adapter.listener = this;

    }

    @Override
    public final void onPlanClick(PlanBean bean) {
        // Logs the clicked bean as Gson JSON before the callback runs.
        WriteErrorLogUtils.writeErrorLog(null,"","clickPlan"+new Gson().toJson(bean),"");
        if (callback != null){
            callback.onResult(bean);
            WriteErrorLogUtils.writeErrorLog(null,"","callBack","");
        }

        WriteErrorLogUtils.writeErrorLog(null,"","dismiss","");
        // The dialog closes even when no callback is set.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WriteErrorLogUtils.writeErrorLog(null,"","onKeyDown"+keyCode,"");
        LogUtils.e("当前的keyCode---->>>"+keyCode);
        switch (keyCode) {
            // Only key down reaches onKeyDown, so one press of UP or DOWN moves the selection one row.
            case KeyEvent.KEYCODE_DPAD_UP:
                // move the selection up, wrapping to the last item
                List<PlanBean> list = adapter.plans;
                // When no bean is selected the scan leaves 0, so with several rows UP then selects
                // the last row and DOWN the second.
                int select = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelect()) {
                        select = i;
                        break;
                    }
                }
                list.get(select).setSelect(false);
                // With 4 rows, row 0 wraps to 3 and row 2 moves to 1.
                int pre = select == 0 ? list.size() - 1 : --select;
                list.get(pre).setSelect(true);
                // Redraws every row so both the old and the new highlight update.
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPosition(pre);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // move the selection down, wrapping to the first item
                    List<PlanBean> list2 = adapter.plans;
                    int select2 = 0;
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getSelect()) {
                            select2 = i;
                            break;
                        }
                    }
                    list2.get(select2).setSelect(false);
                    // With 4 rows, row 3 wraps to 0 and row 1 moves to 2.
                    int next = select2 == list2.size() -1 ? 0 : ++select2;
                    list2.get(next).setSelect(true);
                    adapter.notifyDataSetChanged();
                    layoutManager.scrollToPosition(next);
                    return true;
                }
                // A DOWN event that is not ACTION_DOWN falls through to the default handling.
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // ENTER key downs are consumed in dispatchKeyEvent first, so this branch is
                // reached by DPAD_CENTER.
                confirmSelection();
                WriteErrorLogUtils.writeErrorLog(null,"","KEYCODE_DPAD_CENTER"+keyCode,"");
                break;
            case KeyEvent.KEYCODE_BACK:
                // Closes explicitly, because setCancelable(false) keeps the default BACK handling
                // from cancelling.
                dismiss();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmSelection() {
        // Confirms the first selected bean; if none is selected, nothing is sent and the dialog
        // stays open.
        for(PlanBean bean : adapter.plans) {
            if (bean.getSelect()) {
                onPlanClick(bean);
                break;
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ENTER down is confirmed here before it can reach onKeyDown; ENTER up and every other key
        // go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                confirmSelection();
                WriteErrorLogUtils.writeErrorLog(null,"","KEYCODE_ENTER","");
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
