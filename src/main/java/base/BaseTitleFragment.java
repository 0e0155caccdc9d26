package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardera.quizai.R;
import com.gardera.quizai.views.CommonTitleBar;

/**
 * A fragment with a title bar (back button, title, red dot) above its content. The content layout comes from
 * getContentLayoutId(); initViews() and initData() run once the views exist. The views are made once: a page
 * lives until onDestroy (HybridWebFragment tears its web view down there), so a view rebuilt after a navigation
 * comes back with the same page.
 */
public abstract class BaseTitleFragment extends Fragment {
    public CommonTitleBar titleBar;
    public LinearLayout rootLayout;
    private boolean viewsReady;

    protected abstract int getContentLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (rootLayout != null) {
            if (rootLayout.getParent() instanceof ViewGroup) ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            return rootLayout;
        }
        rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleBar = (CommonTitleBar) inflater.inflate(R.layout.web_title_bar, rootLayout, false);
        rootLayout.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = inflater.inflate(getContentLayoutId(), rootLayout, false);
        rootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewsReady) return;
        viewsReady = true;
        initViews();
        initData();
    }
}
