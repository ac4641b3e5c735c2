/*
 * Shows a list of bookmark folders with toolbar navigation, a floating button, drag-to-reorder,
 * and pull-to-refresh. onCreate builds the ListViewModel and the binding before setupViews and
 * setupObservers run, because both of those read them. The items, loading, error and action
 * streams are each passed to a BookmarkActionHandler through a CallbackObserver. Three more
 * handlers go to the adapter for row actions. Folders are requested from the view model each time
 * the activity resumes.
 */
package com.obnonix.app.ui.bookmark;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.InsetAwareActivity;

import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.BookmarkActionHandler;
import app.bookmark.list.BookmarkClickListener;
import app.bookmark.list.ListViewModel;
import app.bookmark.list.ReorderCallback;

import listeners.RefreshListener;

import com.obnonix.app.R;

import databinding.MemoBinding;

import app.nfc.CallbackObserver;

public final class BookmarkActivity extends InsetAwareActivity {
    public static final int $stable = 0;

    public MemoBinding binding;
    public ListViewModel viewModel;
    public BookmarkAdapter folderAdapter;
    public boolean isActive = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModel 초기화
        viewModel = new ViewModelProvider(this).get(ListViewModel.class);

        // 레이아웃 바인딩 설정
        binding = MemoBinding.inflate(getLayoutInflater());
        // The binding has to be the content view before setupViews runs, since that method reads
        // its toolbar, list, refresh layout and button.
        setContentView(binding.getRoot());

        // 기본 설정 초기화
        setupViews();
        // Observers are registered only after setupViews has created folderAdapter and attached it
        // to the list.
        setupObservers();

        // 빈 상태 안내 표시
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getString(R.string.empty_data_msg));
    }

    private void setupViews() {
        // 툴바 설정
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_bookmark_folder_list));
        }

        // The navigation listener and the BookmarkActionHandler instances all take this activity with
        // an index; the index picks which action each one runs.
        binding.toolbar.setNavigationOnClickListener(new BookmarkClickListener(this, 0));

        // RecyclerView 설정
        folderAdapter = new BookmarkAdapter(
                new BookmarkActionHandler(this, 4),
                new BookmarkActionHandler(this, 5),
                new BookmarkActionHandler(this, 6)
        );

        binding.memoList.setLayoutManager(new LinearLayoutManager(this));
        binding.memoList.setAdapter(folderAdapter);

        // 드래그 처리
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ReorderCallback(this, 0));

        // Attaching the helper lets ReorderCallback receive drag gestures on the list. The same
        // helper instance is given to the adapter, so both use one drag controller.
        itemTouchHelper.attachToRecyclerView(binding.memoList);
        folderAdapter.setDragHandler(itemTouchHelper);

        // 새로고침 설정
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(6, this));

        // 플로팅 버튼 초기화
        binding.fab.setOnClickListener(new BookmarkClickListener(this, 1));
    }

    private void setupObservers() {
        // ViewModel 데이터 관찰
        viewModel.items.observe(this, new CallbackObserver(new BookmarkActionHandler(this, 0), 2));
        viewModel.loading.observe(this, new CallbackObserver(new BookmarkActionHandler(this, 1), 2));
        viewModel.error.observe(this, new CallbackObserver(new BookmarkActionHandler(this, 2), 2));
        viewModel.action.observe(this, new CallbackObserver(new BookmarkActionHandler(this, 3), 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to the screen, so folders reload each
        // time the screen becomes visible, including the first time.
        viewModel.loadFolders(false);
    }
}
