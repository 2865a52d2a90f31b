package com.ap.philly.Views.Topics;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Presenters.ManagingTopicsPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.BaseAuth0Activity;
import com.ap.philly.adapters.ManagingTopicsAdapter;
import com.ap.philly.databinding.ActivityManagingTopicsBinding;
import com.ap.philly.model.Topics;

import java.util.List;

/**
 * Lets a logged-in reader pick the topics of the "My news" feed and saves them on the server.
 */
public class ManagingTopicsActivity extends BaseAuth0Activity implements IManagingTopics, View.OnClickListener {

    private ActivityManagingTopicsBinding binding;
    private ManagingTopicsPresenter presenter;
    private ManagingTopicsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManagingTopicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        leftSwipeContainer = binding.leftSwipeContainer.getRoot();
        mProgressBar = binding.loadingIndicator;
        binding.actionBarLayout.actionBarBtnClose.setOnClickListener(this);
        binding.actionBarLayout.actionBarBtnOK.setOnClickListener(this);

        adapter = new ManagingTopicsAdapter(null);
        binding.topicList.setLayoutManager(new LinearLayoutManager(this));
        binding.topicList.setAdapter(adapter);

        presenter = new ManagingTopicsPresenter(this);
        presenter.bindView(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionBarBtnOK) {
            if (adapter.getTopics() == null) return;
            showIndicator();
            FAEventManager.getInstance().recordUpdateTopicAction(false);
            presenter.setCustomTopics(presenter.prepareDataPutServer(adapter.getTopics()));
        } else if (v.getId() == R.id.actionBarBtnClose) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes ask for confirmation before the screen closes.
        if (adapter.getTopics() != null && presenter.isDiscardChange()) {
            displayDialog(this, "", getString(R.string.confirm_cancel_custom_topic), "Discard");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showIndicator() {
        showLoadingIndicator();
    }

    @Override
    public void hideIndicator() {
        hideLoadingIndicator();
    }

    @Override
    public void showDialog(String title, String description, boolean isFinished) {
        displayDialog(title, description, getString(R.string.ok), isFinished);
    }

    @Override
    public void closeScreen() {
        hideLoadingIndicator();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updatedData(List<Topics> topics) {
        adapter.setTopics(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Topics> getCustomTopics() {
        return adapter.getTopics();
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }
}
