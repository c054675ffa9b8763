/*
 * RxFragment base that caches its arguments in onCreate and its host activity in onAttach.
 * newInstance builds any fragment class through its public no-argument constructor and attaches
 * the given Bundle when it is not null. Subclasses must be hosted by a BaseActivity.
 */
package com.jalrevo.tv.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

    public String TAG = "YunBaseFragment";
    protected BaseActivity mContext;
    protected Bundle args;

    /**
     * 获取本类对象
     */
    public static <T extends Fragment> T newInstance(Class fragmentClass, Bundle args) {

        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (args != null) {
            fragment.setArguments(args);
        }

        return (T) fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity; popBack
        // relies on this reference.
        mContext = (BaseActivity) activity;
        TAG = getClass().getSimpleName();
    }

    protected void popBack(){
        // Pops the top entry of the activity's back stack, not the back stack of a child fragment
        // manager.
        mContext.getSupportFragmentManager().popBackStack();
    }
}
