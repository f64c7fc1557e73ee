/*
 * Shows one month of income and expenditure entries in listView and the note groups in
 * recyclerView, with totals and a header tinted by the selected group. Data is read from the
 * DatabaseManager DAOs in IO coroutines into the fields allEntries, entries, allNotes and notes,
 * handed to the adapters through viewModel.setItems, and the views are updated back on the main
 * thread. reloadNotesAndSort is the shared refresh path: month arrows, group taps and results from
 * other screens all go through it, and it re-reads the saved sort first. A drag changes only the
 * in-memory lists, and the new order is written to the database on drop, only when it differs from
 * the previous snapshot. onViewReady must run setupFragmentResults last, because that builds both
 * lists before the first load.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import android.Manifest
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import base.BaseViewHolder
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.pocketmoneynotes.R
import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import common.utils.CommonUtils
import common.utils.setTint
import app.databinding.AbstractMainFragmentBinding
import decoration.SpacingDecoration
import emptyview.EmptyData
import extensions.scrollWithOffset
import helper.ItemTouchHelperCallback
import input.GroupInputView
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Collections
import keys.BundleKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listing.EntryAdapter
import listing.NoteAdapter
import viewmodel.NoteViewModel
import model.EntryItem
import model.NoteItem
import touch.ItemMoveListener
import touch.StartDragListener
import timber.log.Timber

/**
 * The fragment is its own scroll-to-top listener and radio-group listener, so both callbacks land
 * in onScrollToTop and onCheckedChanged below.
 */
@Suppress("unused")
class MainFragment : BaseFragment<NoteViewModel, AbstractMainFragmentBinding>(
    R.layout.fragment_main,
    NoteViewModel::class
), BaseFragment.OnScrollTopListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Both helpers are null until setupRecyclerViews attaches them, so an onStartDrag call before
     * that does nothing because of the safe calls.
     */
    var primaryTouchHelper: ItemTouchHelper? = null
    var secondaryTouchHelper: ItemTouchHelper? = null

    /**
     * The lazy adapters call Glide.with(this), so the first access must come after the fragment is
     * attached. setupRecyclerViews and the loaders are the first users.
     */
    val primaryAdapter by lazy {
        EntryAdapter(
            viewModel,
            Glide.with(this)
        )
    }

    val secondaryAdapter by lazy {
        NoteAdapter(
            viewModel,
            Glide.with(this)
        )
    }

    /**
     * allNotes holds entries from entryDao.getAll over all months for the total balance, and notes
     * holds the groups from noteDao.
     */
    var allNotes: MutableList<EntryItem>? = mutableListOf()
    var notes: MutableList<NoteItem>? = mutableListOf()
    /**
     * allEntries is the whole current month, and entries is its filtered copy that the list shows
     * and a drag reorders.
     */
    var allEntries: MutableList<EntryItem>? = mutableListOf()
    var entries: MutableList<EntryItem>? = mutableListOf()

    /**
     * These are the baselines for drop comparison. previousNotes holds clones, while
     * previousEntries is a new list that shares the same entry objects.
     */
    var previousNotes: MutableList<NoteItem>? = mutableListOf()
    @Suppress("unused")
    var previousEntries: MutableList<EntryItem>? = mutableListOf()

    /**
     * 7 is the same default that NOTE_SORT is read with. filterType 0 shows all entries, 1 shows
     * income and 2 shows expenditure.
     */
    var sortType: Int = 7
    var filterType: Int = 0
    /**
     * Only the month arrows move this, and every load formats it into the month key for
     * getAllByMonth.
     */
    var currentMonth: YearMonth = YearMonth.now()

    /**
     * This is lazy because getString needs an attached context. The pattern comes from a resource,
     * so the month key format follows that string.
     */
    val dateFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.format_year_month)) }

    /**
     * Back first closes an open drawer. Only when the drawer is shut does it finish the activity,
     * and overridePendingTransition(0, 0) removes the exit animation.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.d("isDrawerOpen() : " + isDrawerOpenNow())
            if (isDrawerOpenNow()) {
                closeDrawer()
            } else {
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * allEntries keeps the whole month, and entries keeps only what the radio filter allows: 1
     * keeps income, 2 keeps expenditure, and any other value keeps everything. View updates are
     * switched back to the main thread. The list scrolls to the top only when refresh is true.
     * The loads run in the fragment's lifecycleScope, so one that outlasts the fragment is
     * cancelled before it touches the views or the resources.
     */
    fun loadData(refresh: Boolean = true, sort: Int = 0, filter: Int = 0) {
        // The steps run in order inside one coroutine: read, filter, snapshot, hand to the
        // adapter, then switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val entryDao = DatabaseManager.getInstance(context)?.entryDao()
            val month = currentMonth.format(dateFormatter)

            // 현재월의 전체 리스트
            allEntries = entryDao?.getAllByMonth(month, sort) as MutableList<EntryItem>?

            // 화면에 표시할 리스트
            entries = allEntries
                ?.filter { item ->
                    when (filter) {
                        1 -> item.type == "income"
                        2 -> item.type == "expenditure"
                        else -> true
                    }
                }
                ?.toMutableList()
            // The snapshot is retaken on each load, so the next drop is compared with the list as
            // last loaded.
            previousEntries = entries?.toMutableList()

            // This runs before the switch to Main, so the adapter items change before the scroll
            // and date text run.
            viewModel.setItems(primaryAdapter.items, entries)

            withContext(Dispatchers.Main) {
                if (refresh) {
                    // Every caller in this file keeps the default refresh, so each reload returns
                    // the list to its top.
                    scrollToPosition(0)
                }
                updateDateTextCoroutine(this@MainFragment)
            }
        }
    }

    /**
     * The result is true only when the lists differ, there are at least two notes and the title
     * sequences differ. For example, titles [A, B, C] before and [B, A, C] now give true. Two
     * groups with the same title that swap places give false. notes must be non-null at this
     * point.
     */
    fun hasNoteOrderChanged(): Boolean {
        var check = 0
        if (previousNotes != notes) {
            if (notes?.size!! > 1) {
                val previousTitles = previousNotes?.map { it.title }?.toList() as ArrayList<String>
                val currentTitles = notes?.map { it.title }?.toList() as ArrayList<String>
                check = if (!Arrays.equals(previousTitles.toArray(), currentTitles.toArray())) 1 else 0
            }
        }
        Timber.d("check count : $check")

        return check != 0
    }

    /**
     * Each entry is keyed by date + time concatenated. If the keys were [k1, k2, k3] and are now
     * [k2, k1, k3], it returns true. If there are fewer than two entries it returns false, and
     * entries must be non-null.
     */
    fun hasEntryOrderChanged(): Boolean {
        var check = 0

        if (previousEntries != entries) {
            if (entries?.size!! > 1) {
                val previousKeys = previousEntries?.map { a -> a.date + a.time }?.toList() as ArrayList<String>
                val currentKeys = entries?.map { a -> a.date + a.time }?.toList() as ArrayList<String>
                check = if (!Arrays.equals(previousKeys.toArray(), currentKeys.toArray())) 1 else 0
            }
        }

        Timber.d("check count : $check")

        return check != 0
    }

    private fun onEmptyCallback() {

    }

    fun loadGroupsFromDb() {
        reloadGroupsFromDb()
    }

    /**
     * This reloads with the fields as they stand. Unlike reloadNotesAndSort, it does not re-read
     * NOTE_SORT or reload the groups.
     */
    fun applyCurrentSort() {
        loadData(sort = sortType, filter = filterType)
    }

    fun closeDrawer() {
        viewBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * bindVariables runs first so later steps see the binding. The back callback is tied to the
     * fragment's lifecycle, so it is removed when the fragment is destroyed.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        bindVariables()

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backPressCallback)

        setupEmptyHook()
        setupRadioGroup()
        setupNoop()
        setupFragmentResults()      // 결과 수신 + RecyclerView 구성 + 초기 로드
    }

    /**
     * The pref is checked on every resume, so a change made while away hides both ad areas on
     * return. Nothing here makes them visible again.
     */
    override fun onResume() {
        super.onResume()
        val removeAds = CommonUtils.getPrefBoolean(context, "remove_ads", false)
        Timber.d("removeAds : $removeAds")

        if (removeAds)  {
            viewBinding?.relativeLayout?.visibility = View.GONE
            viewBinding?.bottomLayout?.visibility = View.GONE
        }
    }

    /**
     * Closing here means the screen comes back with the drawer shut.
     */
    override fun onPause() {
        super.onPause()
        if (isDrawerOpenNow()) {
            closeDrawer()
        }
    }

    /**
     * The container is emptied first, so calling this again replaces the banner instead of
     * stacking a second one.
     */
    private fun loadBannerAd() {
        val context = context ?: return

        // 기존 광고 정리
        viewBinding?.relativeLayout?.removeAllViews()

        AdView(context).apply {
            // 광고에 리스너 연결
            adListener = object : AdListener() {}

            // 채택된 Helper 로부터 크기를 계산
            val adSize = CommonUtils.getAdSize(requireActivity())
            // Both the size and the unit id come from CommonUtils, and the unit id is looked up by
            // resource name.
            setAdSize(adSize)

            // 채택된 Helper 로부터 유닛 ID 를 꺼냄
            adUnitId = CommonUtils.getStringByName(context, "admob_banner_ad_unitId")

            // RelativeLayout.LayoutParams로 크기와 중앙 정렬 규칙을 동시에 지정
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            // 컨테이너에 배너 뷰 추가
            viewBinding?.relativeLayout?.addView(this, params)

            // 광고 요청
            val adRequest = AdRequest.Builder().build()
            // The request is made after the view is in the container, matching the size that was
            // set above.
            loadAd(adRequest)
        }
    }

    private fun setupRadioGroup() {
        setOnScrollTopListener(this)
        viewBinding?.radioGroup?.setOnCheckedChangeListener(this)
    }

    private fun setupEmptyHook() {
    }

    /**
     * Each result listener below posts reloadNotesAndSort with a 0 ms delay. That queues it on the
     * main looper, so it runs after the current result callback has returned.
     */
    private fun setupFragmentResults() {
        initToolbar(viewBinding?.toolbar)

        viewBinding?.toolbar?.elevation = 0f

        // The banner is loaded only while remove_ads is false. onResume hides the containers
        // separately.
        if (!CommonUtils.getPrefBoolean(context, "remove_ads", false)) {
            loadBannerAd()
        }

        // Input and edit results reload only on RESULT_OK. A cancel or any other code changes
        // nothing.
        setFragmentResultListener("REQUEST_NOTE_INPUT") { _, bundle ->
            if (bundle.containsKey(BundleKeys.ACTIVITY_RESULT) &&
                bundle.getInt(BundleKeys.ACTIVITY_RESULT) == Activity.RESULT_OK
            ) {
                Handler(Looper.getMainLooper()).postDelayed({
                    reloadNotesAndSort()
                }, 0L)
            }
        }

        setFragmentResultListener("REQUEST_NOTE_EDIT") { _, bundle ->
                if (bundle.containsKey(BundleKeys.ACTIVITY_RESULT) &&
                    bundle.getInt(BundleKeys.ACTIVITY_RESULT) == Activity.RESULT_OK
                ) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        reloadNotesAndSort()
                    }, 0L)
                }
            }

        // The viewer, search and calendar results reload on both RESULT_OK and RESULT_CANCELED.
        // Any other code is only logged for the viewer and search, and ignored for the calendar.
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, bundle ->
            if (bundle.containsKey(BundleKeys.ACTIVITY_RESULT)
            ) {
                val activityResult = bundle.getInt(BundleKeys.ACTIVITY_RESULT)
                when(activityResult) {
                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                }

                Timber.d("Activity.RESULT : $activityResult")
            }
        }

        setFragmentResultListener("REQUEST_NOTE_SEARCH") { _, bundle ->
            if (bundle.containsKey(BundleKeys.ACTIVITY_RESULT)
            ) {
                val activityResult = bundle.getInt(BundleKeys.ACTIVITY_RESULT)
                when(activityResult) {
                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                }
                Timber.d("Activity.RESULT : $activityResult")
            }
        }

        setFragmentResultListener("REQUEST_NOTE_CALENDAR") { _, bundle ->
            if (bundle.containsKey(BundleKeys.ACTIVITY_RESULT)) {
                val activityResult = bundle.getInt(BundleKeys.ACTIVITY_RESULT)
                when(activityResult) {
                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            reloadNotesAndSort()
                        }, 0L)
                    }
                }
            }
        }

        // The lists must exist before the first reload, because loadData writes into
        // primaryAdapter and scrolls listView.
        setupRecyclerViews()
        reloadNotesAndSort()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    /**
     * Both listener callbacks are empty, so granting or denying the permission changes nothing on
     * this screen. The only visible effect is the denied message resource given to TedPermission.
     */
    private fun requestNotificationPermission() {
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                }
            })
            .setDeniedMessage(R.string.permission_request_post_notification)
            .setPermissions(*arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            .check()
    }

    /**
     * Three coroutines are launched and none is awaited: all entries plus totals, the groups, and
     * the month list. refreshSummaryTotals reads allEntries in whatever state loadData has left it
     * when it runs. The sort is read from NOTE_SORT here, and loadNotesFromDb reads it again.
     */
    fun reloadNotesAndSort() {
        loadNotesFromDb()
        reloadGroupsFromDb()
        val newSort = CommonUtils.getPrefInt(context, "NOTE_SORT", 7)
        sortType = newSort

        loadData(sort = newSort, filter = filterType)
    }

    private fun setupNoop() {
    }

    private fun setupRecyclerViews() {

        // This sets up the month entry list. It gets scroll-arrow tracking, spacing, and an empty
        // text in the primary variant color.
        viewBinding?.listView?.let { recyclerView ->
            recyclerView.setAdapter(primaryAdapter)
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false))
            recyclerView.observeAdapter()
            recyclerView.addOnScrollListener(ScrollArrowListener(recyclerView, this@MainFragment))

            val primaryDecoration = SpacingDecoration(
                RecyclerView.VERTICAL,
                CommonUtils.dpToPx(recyclerView.context, 10F)
            )
            primaryDecoration.setPadding(
                recyclerView,
                CommonUtils.dpToPx(recyclerView.context, 10F),
                CommonUtils.dpToPx(recyclerView.context, 120F),
                CommonUtils.dpToPx(recyclerView.context, 10F),
                CommonUtils.dpToPx(recyclerView.context, 10F)
            )
            recyclerView.addItemDecoration(primaryDecoration)

            val primaryEmptyData = EmptyData(getString(R.string.text_for_entry_empty))
            primaryEmptyData.setTextColor(R.color.color_material_primary_variant)
            recyclerView.setRecyclerEmptyData(primaryEmptyData)
        }

        // A swipe removes the item only from the in-memory entries list. A NO_POSITION holder is
        // ignored.
        primaryAdapter.setOnItemMoveListener(object : ItemMoveListener {
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (entries?.size!! > position) {
                        entries?.removeAt(position)
                    }
                }
            }

            // The item moves one adjacent swap at a time, so the rows in between shift by one.
            // Moving from 0 to 3 on [A, B, C, D] swaps (0,1), (1,2) and (2,3), giving [B, C, D,
            // A]. Moving from 3 to 0 swaps (3,2), (2,1) and (1,0), giving [D, A, B, C].
            override fun onItemMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                var fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                val size = entries?.size
                if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
                    if (fromPosition < toPosition) {
                        while (fromPosition < toPosition) {
                            val nextPosition = fromPosition + 1
                            // A swap reaching past the end of entries is skipped, so a stale
                            // adapter position leaves that step unchanged instead of throwing.
                            if (size!! > fromPosition && size > nextPosition) {
                                Collections.swap(entries, fromPosition, nextPosition)
                            }
                            fromPosition = nextPosition
                        }
                    } else {
                        for (position in fromPosition downTo toPosition + 1) {
                            if (size!! > position && size > position - 1) {
                                Collections.swap(entries, position, position - 1)
                            }
                        }
                    }
                }
                return false
            }

            // The idle state is reached when a drag or swipe ends.
            // The order is written once per drop rather than on every swap step.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                Timber.d("onSelectedChanged : $actionState")
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    Timber.d("onSelectedChanged : $actionState")
                    if (hasEntryOrderChanged()) {
                        // The write runs in a new CoroutineScope, not the lifecycleScope. Each
                        // entry gets its index as sortOrder, so [B, C, D, A] is saved as 0, 1, 2,
                        // 3.
                        CoroutineScope(Dispatchers.IO).launch {
                            entries?.forEachIndexed { index, item -> item.sortOrder = index.toLong() }
                            entries?.let { DatabaseManager.getInstance(context)?.entryDao()?.update(it) }
                            // The snapshot is reset after the write, so the next drop compares
                            // against the saved order.
                            previousEntries = entries?.toMutableList()
                        }
                    }
                }
            }
        })
        // Tapping an entry opens the viewer with that entry. Its result comes back through
        // REQUEST_NOTE_VIEWER.
        primaryAdapter.setOnItemClickListener { navigateToEntry(it) }
        // A drag starts only when the adapter reports its handle, through the helper attached
        // below.
        primaryAdapter.setOnStartDragListener(object : StartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                primaryTouchHelper?.startDrag(viewHolder)
            }
        })

        val primaryHelperSimpleCallback = ItemTouchHelperCallback(primaryAdapter)
        primaryTouchHelper = ItemTouchHelper(primaryHelperSimpleCallback)
        primaryTouchHelper?.attachToRecyclerView(viewBinding?.listView)

        // This sets up the group list the same way as the entry list. It has a plain
        // ScrollListener, no bottom padding, and an empty state with a warning icon.
        viewBinding?.recyclerView?.let { recyclerView ->
            recyclerView.setAdapter(secondaryAdapter)
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false))
            recyclerView.observeAdapter()
            recyclerView.addOnScrollListener(ScrollListener(recyclerView))

            val secondaryDecoration = SpacingDecoration(
                RecyclerView.VERTICAL,
                CommonUtils.dpToPx(recyclerView.context, 10F)
            )
            secondaryDecoration.setPadding(
                recyclerView,
                CommonUtils.dpToPx(recyclerView.context, 10F),
                CommonUtils.dpToPx(recyclerView.context, 10F),
                0,
                0
            )
            recyclerView.addItemDecoration(secondaryDecoration)

            val secondaryEmptyData = EmptyData(getString(R.string.text_for_note_empty), R.drawable.ic_baseline_warning_24)
            secondaryEmptyData.setTextColor(R.color.color_material_primary_variant)
            recyclerView.setRecyclerEmptyData(secondaryEmptyData)
        }

        // This repeats the entry list's swipe and adjacent-swap logic, applied to notes.
        secondaryAdapter.setOnItemMoveListener(object : ItemMoveListener {
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (notes?.size!! > position) {
                        notes?.removeAt(position)
                    }
                }
            }

            override fun onItemMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                var fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                val size = notes?.size
                if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
                    if (fromPosition < toPosition) {
                        while (fromPosition < toPosition) {
                            val nextPosition = fromPosition + 1
                            if (size!! > fromPosition && size > nextPosition) {
                                Collections.swap(notes, fromPosition, nextPosition)
                            }
                            fromPosition = nextPosition
                        }
                    } else {
                        for (position in fromPosition downTo toPosition + 1) {
                            if (size!! > position && size > position - 1) {
                                Collections.swap(notes, position, position - 1)
                            }
                        }
                    }
                }
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                Timber.d("onSelectedChanged : $actionState")
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    Timber.d("onSelectedChanged : $actionState")
                    if (hasNoteOrderChanged()) {
                        // The notes baseline is rebuilt from fresh clones, so later changes to the
                        // items in notes cannot alter it before the next comparison.
                        CoroutineScope(Dispatchers.IO).launch {
                            updateGroupOrderCoroutine(this@MainFragment)
                            previousNotes = notes?.map { it.clone() }?.toMutableList()
                        }
                    }
                }
            }
        })
        // Tapping a group goes through selectNote, which saves the selection, reloads everything
        // and closes the drawer.
        secondaryAdapter.setOnItemClickListener { selectNote(it) }
        secondaryAdapter.setOnStartDragListener(object : StartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                secondaryTouchHelper?.startDrag(viewHolder)
            }
        })

        val secondaryHelperSimpleCallback = ItemTouchHelperCallback(secondaryAdapter)
        secondaryTouchHelper = ItemTouchHelper(secondaryHelperSimpleCallback)
        secondaryTouchHelper?.attachToRecyclerView(viewBinding?.recyclerView)
    }

    /**
     * This is reached through the listener registered in setupRadioGroup.
     */
    override fun onScrollToTop() {
        scrollToPosition(0)
    }

    /**
     * The dialog is a bottom sheet wrapping a GroupInputView. The text is trimmed before the empty
     * check, so input made only of spaces saves nothing.
     */
    fun showAddNoteDialog(view: View) {
        val context = this@MainFragment.context ?: return
        val inputView = GroupInputView(context)
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            title(R.string.dialog_title_add_group)

            customView(view = inputView, scrollable = true, horizontalPadding = true)

            positiveButton(android.R.string.ok) {
                // 내용 확인
                val text: String? = inputView.binding?.inputText?.text?.toString()?.trim()
                if (!TextUtils.isEmpty(text)) {
                    // 저장
                    CoroutineScope(Dispatchers.IO).launch {
                        // The insert runs on IO, and the group list is reloaded on Main only after
                        // it completes.
                        DatabaseManager.getInstance(context)?.noteDao()?.insert(NoteItem(title = text))
                        withContext(Dispatchers.Main) {
                            reloadGroupsFromDb()
                        }
                    }
                }
            }
            negativeButton(android.R.string.cancel) { }
        }

        // inputText must exist, because of the !! here.
        CommonUtils.showKeyboard(context, inputView.binding?.inputText!!)
        dialog.show()
        // The OK button starts disabled once shown, and setMaterialDialog then gives the input
        // view the dialog.
        dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false
        inputView.setMaterialDialog(dialog)
    }

    /**
     * The selected note id is read from the DAO on the calling thread. If no note is selected,
     * nothing happens.
     */
    fun onClickNewNote(@Suppress("UNUSED_PARAMETER") view: View) {
        val selectedNoteId = DatabaseManager.getInstance(context)?.noteDao()?.getSelectedNoteId()
        if (selectedNoteId != null) {
            navigateToNote()
        }
    }

    fun navigateToNewNote() {
        findNavController().navigate(R.id.action_main_to_note_input, Bundle())
    }

    /**
     * Each argument is added only when given, so a call with no arguments navigates with an empty
     * bundle.
     */
    fun navigateToNote(entry: EntryItem? = null, parentEntry: EntryItem? = null) {
        val args = Bundle().apply {
            entry?.let { putParcelable(BundleKeys.NOTE_ENTRY, it) }
            parentEntry?.let { putParcelable(BundleKeys.NOTE_PARENT, it) }
        }
        findNavController()
            .navigate(
                R.id.note_input,
                args,
            )
    }

    fun navigateToEntry(entryItem: EntryItem) {
        val args = Bundle().apply {
            putParcelable(BundleKeys.NOTE_ENTRY, entryItem)
        }
        findNavController()
            .navigate(
                R.id.note_viewer,
                args,
            )
    }

    /**
     * This dialog and showDeleteGroupDialog show the same message and both end in
     * deleteSelectedNote.
     */
    fun showDeleteDialog(@Suppress("UNUSED_PARAMETER")view: View) {
        val context = this@MainFragment.context ?: return
        MaterialDialog(context).apply {
            // 내용 설정
            message(R.string.dialog_message_delete_confirm)

            cancelable(true)

            // 긍정 버튼 설정
            positiveButton(android.R.string.ok) {
                deleteSelectedNote()
            }

            // 부정 버튼 설정
            negativeButton(android.R.string.cancel)
        }.show()
    }

    fun showDeleteGroupDialog(@Suppress("unused") view: View) {
        val context = this@MainFragment.context ?: return
        MaterialDialog(context).apply {
            // 내용 설정
            message(R.string.dialog_message_delete_confirm)

            cancelable(true)

            // 긍정 버튼 설정
            positiveButton(android.R.string.ok) {
                deleteSelectedNote()
            }

            // 부정 버튼 설정
            negativeButton(android.R.string.cancel)
        }.show()
    }

    fun navigateToSearch(@Suppress("UNUSED_PARAMETER") v: View) {
        findNavController().navigate(R.id.action_main_to_search, Bundle())
    }

    fun onClickSearchLayout(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    fun openDrawer(view: View) {
        viewBinding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * YearMonth handles the year rollover, so December plus one is January of the next year. The
     * whole screen then reloads for that month.
     */
    fun onClickNextMonth(@Suppress("unused") view: View) {
        currentMonth = currentMonth.plusMonths(1)
        reloadNotesAndSort()
    }

    fun onClickPrevMonth(@Suppress("unused") view: View) {
        currentMonth = currentMonth.minusMonths(1)
        reloadNotesAndSort()
    }

    /**
     * Each radio id maps to a filterType. An unmatched id keeps the current filterType but still
     * reloads the list.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group == viewBinding?.radioGroup) {
            when {
                checkedId == viewBinding?.radioAll?.id -> filterType = 0            // 전체
                checkedId == viewBinding?.radioIncome?.id -> filterType = 1         // 수입
                checkedId == viewBinding?.radioExpense?.id -> filterType = 2    // 지출
            }

            loadData(sort = sortType, filter = filterType)
        }
    }

    fun onClickAdd(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateToNewNote()
    }

    /**
     * The host activity must be MainActivity, or this cast throws.
     */
    fun onClickSettings(@Suppress("UNUSED_PARAMETER") view: View) {
        (baseActivity as MainActivity).onClickSetting(view)
    }

    fun onClickRemoveAds(@Suppress("UNUSED_PARAMETER") view: View) {
        (baseActivity as MainActivity).onClickRemoveAds(view)
    }

    /**
     * The chosen index from sort_list_main becomes sortType directly, so the array order must
     * match the sort codes the DAO accepts. The choice is saved to NOTE_SORT, which the next
     * reloadNotesAndSort reads back, so a month change keeps it.
     */
    fun showSortDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        val context = this@MainFragment.context ?: return
        val dialog = MaterialDialog(context)
        dialog.title(R.string.dialog_title_sort)

        // A tap saves and applies the sort without waiting for OK. sortType and the pref are
        // written on IO, then the dialog is dismissed and the list reloaded on Main.
        dialog.listItemsSingleChoice(res = R.array.sort_list_main, initialSelection = sortType) { _, index, text ->
            Timber.d("index : %d, text : %s", index, text)

            // 정렬
            CoroutineScope(Dispatchers.IO).launch {
                sortType = index
                CommonUtils.setPrefInt(context, "NOTE_SORT", index)
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    applyCurrentSort()
                }
            }
        }

        dialog.positiveButton(android.R.string.ok) { }
        dialog.negativeButton(android.R.string.cancel)

        // 정렬 방식 선택
        dialog.getRecyclerView().scrollToPosition(sortType)
        dialog.show()
    }

    /**
     * addButton is disabled for an empty list, or for a single note titled exactly
     * text_for_default_group. Two or more notes enable it. A null list gives a null size, which is
     * treated as non-empty, so the button is enabled.
     */
    fun updateDeleteState() {
        if (notes?.size != 0) {
            viewBinding?.addButton?.isEnabled = if (notes?.size == 1) {
                !notes?.get(0)?.title.equals("text_for_default_group")
            } else {
                true
            }
        } else {
            viewBinding?.addButton?.isEnabled = false
        }
    }

    fun updateConfirmButton() {
        // Only an entries list of size exactly 0 disables the button, so a null list leaves it
        // enabled.
        viewBinding?.actionButton?.isEnabled = !(entries?.size == 0)
    }

    /**
     * The month totals come from allEntries and the all-time balance from allNotes. Both lists and
     * every item's type must be non-null here. An empty list sums to zero.
     */
    fun refreshSummaryTotals() {
        Timber.d("refreshData")
        val incomeAmount = allEntries
            ?.filter { item -> item.type?.equals("income")!! }
            ?.sumOf { item -> item.amount }

        Timber.d("incomeAmount : $incomeAmount")

        val currentIncomeAmount = StringBuffer()
            .append(getString(R.string.summ_income))
            .append(" : ")
            .append(
                getString(
                    R.string.string_for_format,
                    CommonUtils.formatAmount(incomeAmount!!)
                )
            ).toString()
        viewBinding?.summaryText?.text = currentIncomeAmount

        val expenditureAmount = allEntries
            ?.filter { item -> item.type?.equals("expenditure")!! }
            ?.sumOf { item -> item.amount }
        Timber.d("expenditureAmount : $expenditureAmount")

        val currentExpenditureAmount = StringBuffer()
            .append(getString(R.string.summ_expense))
            .append(" : ")
            .append(
                getString(
                    R.string.string_for_format,
                    CommonUtils.formatAmount(expenditureAmount!!)
                )
            ).toString()
        viewBinding?.headerText?.text = currentExpenditureAmount

        // For example, income 5000 and expenditure 3200 give a balance of 1800 in footerText.
        val balanceAmount = incomeAmount - expenditureAmount
        Timber.d("balanceAmount : $balanceAmount")

        val currentBalanceAmount = StringBuffer()
            .append(getString(R.string.summ_balance))
            .append(" : ")
            .append(
                getString(
                    R.string.string_for_format,
                    CommonUtils.formatAmount(balanceAmount)
                )
            ).toString()
        viewBinding?.footerText?.text = currentBalanceAmount

        // 자산 총액
        val incomeTotalAmount = allNotes
            ?.filter { item -> item.type?.equals("income")!! }
            ?.sumOf { item -> item.amount }!!

        val expenditureTotalAmount = allNotes
            ?.filter { item -> item.type?.equals("expenditure")!! }
            ?.sumOf { item -> item.amount }!!

        val totalAmount = incomeTotalAmount - expenditureTotalAmount
        Timber.d("totalBalanceAmount : $totalAmount")

        val currentTotalAmount = StringBuffer()
            .append(getString(R.string.summ_total_balance))
            .append(" : ")
            .append(
                getString(
                    R.string.string_for_format,
                    CommonUtils.formatAmount(totalAmount)
                )
            ).toString()
        viewBinding?.hintText?.text = currentTotalAmount
    }

    /**
     * Every sortOrder is reset to 0 and the list is written back on IO. sortType is set to 1
     * immediately but is not saved to NOTE_SORT.
     */
    private fun resetEntryOrder() {
        sortType = 1

        CoroutineScope(Dispatchers.IO).launch {
            val size = entries?.size!!
            for (i in 0 until size) {
                entries?.get(i)?.sortOrder = 0L
            }

            DatabaseManager.getInstance(context)?.entryDao()?.update(entries!!)
        }
    }

    /**
     * This loads the groups from noteDao. It stores cloned copies as the baseline
     * for drag comparison, then updates the delete button and header on the main thread.
     */
    private fun reloadGroupsFromDb() {
        lifecycleScope.launch(Dispatchers.IO) {
            val noteDao = DatabaseManager.getInstance(context)?.noteDao()
            notes = noteDao?.getAll() as MutableList<NoteItem>?
            previousNotes = notes?.map { it.clone() }?.toMutableList()
            viewModel.setItems(secondaryAdapter.items, notes)
            withContext(Dispatchers.Main) {
                // This runs only after notes and its clones are in place.
                refreshCoroutine(this@MainFragment)
            }
        }
    }

    /**
     * A missing binding counts as closed.
     */
    private fun isDrawerOpenNow(): Boolean {
        return viewBinding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true
    }

    /**
     * This reads every entry with the stored sort, not one month's, into allNotes. Only the totals
     * are refreshed from it.
     */
    fun loadNotesFromDb() {
        lifecycleScope.launch(Dispatchers.IO) {
            sortType = CommonUtils.getPrefInt(context, "NOTE_SORT", 7)

            val entryDao = DatabaseManager.getInstance(context)?.entryDao()
            allNotes = entryDao?.getAll(sortType) as MutableList<EntryItem>?
            withContext(Dispatchers.Main) {
                refreshSummaryTotals()
            }
        }
    }

    /**
     * Only the selected flag changes here. The note whose id matches gets 1 and every other note
     * gets 0, and all notes are written back. A tapped group row comes here, and so does
     * deleteSelectedNote once it has removed the selected row.
     */
    fun selectNote(note: NoteItem?) {
        val size = notes?.size!!
        for (i in 0 until size) {
            val selected = if (note?.id == notes?.get(i)?.id) 1 else 0
            notes?.get(i)?.selected = selected
        }

        // The DAO update runs on the calling thread, before the reload is started.
        DatabaseManager.getInstance(context)?.noteDao()?.update(notes!!)

        reloadNotesAndSort()
        closeDrawer()
    }

    /**
     * The selected note and its entries are deleted, then the first note left is passed on.
     */
    fun deleteSelectedNote() {
        val database = DatabaseManager.getInstance(context)
        database?.noteDao()?.getSelected()?.let { selected ->
            database.entryDao().deleteByGroup(selected.id)
            database.noteDao().delete(selected)
            notes?.removeAll { it.id == selected.id }
        }
        val size = notes?.size!!
        // If groups remain, the first one becomes selected. If none remain, only the header is
        // refreshed.
        if (size > 0) {
            selectNote(notes?.get(0))
        } else {
            // 삭제할 항목이 없으면
            updateNoteHeader()
        }
    }

    fun updateNoteHeader() {
        // An empty list skips the whole header update, while a null list still runs it.
        if (notes == null || notes?.size != 0) {

            val defaultNote = DatabaseManager.getInstance(context)?.noteDao()?.getSelected()

            // The header shows the selected group's title and its count in parentheses, such as
            // "(12)" for a count of 12.
            viewBinding?.titleView?.text = CommonUtils.getGroupTitle(
                context, defaultNote?.title
            )

            val entryCount = StringBuffer()
                .append("(")
                .append(defaultNote?.count)
                .append(")")
            viewBinding?.textView?.text = entryCount.toString()

            // 색상 코드로부터 색상 정보 추출
            if (!TextUtils.isEmpty(defaultNote?.color)) {
                // Color.parseColor accepts #RRGGBB or #AARRGGBB, so the stored color must be in
                // one of those forms.
                val colorValue = Color.parseColor(defaultNote?.color)

                viewBinding?.emptyImage!!.setTint(colorValue)
                viewBinding?.collapsingToolbar!!.backgroundTintList = ColorStateList.valueOf(colorValue)
                viewBinding?.contentLayout?.backgroundTintList = ColorStateList.valueOf(colorValue)

                // 글씨 대비
                val isReverseContrast = CommonUtils.isDarkColor(colorValue)
                // A dark group color gets white text and icons, and a light one gets black. This
                // keeps the summary lines readable on the tinted header.
                val newColorValue = if (isReverseContrast) ContextCompat.getColor(requireContext(), android.R.color.white) else ContextCompat.getColor(requireContext(), android.R.color.black)

                viewBinding?.messageText?.setTextColor(newColorValue)

                viewBinding?.imageView?.imageTintList = ColorStateList.valueOf(newColorValue)

                viewBinding?.summaryText?.setTextColor(newColorValue)
                viewBinding?.headerText?.setTextColor(newColorValue)
                viewBinding?.footerText?.setTextColor(newColorValue)
                viewBinding?.hintText?.setTextColor(newColorValue)
            }

            refreshSummaryTotals()
        }
    }

    /**
     * A repainted entries list starts from its top, so the scroll arrow hides until it scrolls.
     */
    fun runOnNotesChanged() {
        viewBinding?.scrollArrow?.setVisibleArrow(View.GONE)
    }

    /**
     * The list moves through the scrollWithOffset extension, not a plain scrollToPosition call.
     */
    private fun scrollToPosition(position: Int) {
        viewBinding?.listView?.scrollWithOffset(position)
    }

}
