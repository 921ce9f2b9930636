/*
 * Builds the foreground notification of a recording service and keeps it current, switching its
 * buttons between idle, recording, paused and live layouts. attachService stores the Service,
 * creates the notification channel on Android O and later, posts the idle layout and then
 * subscribes to recording and live events. Each event rebuilds the notification from scratch and
 * reposts it under id 222 through startForeground. Button taps are sent as broadcasts to
 * AzReceiver carrying action strings, and handleAction maps those same strings back to recording,
 * live, toolbox, gallery or exit calls. Nothing is posted until a Service is attached, and
 * detachListeners undoes the subscriptions.
 */
package app.recorder.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.hecorat.screenrecorder.free.AzReceiver
import com.hecorat.screenrecorder.free.AzRecorderApp
import com.hecorat.screenrecorder.free.activities.ToolboxActivity
import com.hecorat.screenrecorder.free.engines.AzLive
import com.hecorat.screenrecorder.free.engines.RecordingController
import com.hecorat.screenrecorder.free.services.RecordService
import com.hecorat.screenrecorder.free.ui.MainActivity
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager
import com.hecorat.screenrecorder.free.ui.live.LiveHomeManager
import com.thisisdjmcee.free.R
import app.resources.PremiumStatus
import permission.PermissionHelper
import utils.TimeFormatter
import dagger.Lazy

/**
 * liveHomeManager is a dagger Lazy, so LiveHomeManager is only obtained when get() runs, which
 * happens when live options are opened.
 */
class RecorderNotification(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val recordingController: RecordingController,
    private val azLive: AzLive,
    private val bubbleManager: GlobalBubbleManager,
    private val liveHomeManager: Lazy<LiveHomeManager>
) {

    /**
     * Set by attachService. Every startForeground call goes through ?., so while this is null no
     * notification is posted at all.
     */
    private var service: Service? = null

    companion object {
        /**
         * A positional table that mixes two layouts and eight drawables, read by index in
         * updateNotification: 0 and 1 are the small and big layouts, 2 record, 3 the gallery
         * button icon, 4 toolbox, 5 live, 6 exit, 7 stop, 8 pause, 9 resume. Reordering entries
         * silently changes which layout or icon each button gets.
         */
        private val notificationLayoutIds = intArrayOf(
            R.layout.small_recorder_noti_layout,
            R.layout.big_recorder_noti_layout,
            R.drawable.ic_bubble_record,
            R.drawable.ic_home_top_left,
            R.drawable.ic_toolbox,
            R.drawable.ic_live,
            R.drawable.ic_close_circle,
            R.drawable.ic_bubble_stop,
            R.drawable.ic_bubble_pause,
            R.drawable.ic_bubble_resume
        )
    }

    /**
     * Maps controller callbacks to updateNotification's state codes: start and resume give 1,
     * pause gives 2, and stop and cancel give 0. onPrepare leaves the notification unchanged.
     */
    private val recordingListener = object : RecordingController.RecordingListener {
        override fun onPrepare() = Unit
        override fun onStarted() = updateNotification(1)
        override fun onPaused() = updateNotification(2)
        override fun onStopped() = updateNotification(0)
        override fun onCancelled() = updateNotification(0)
        override fun onResumed() = updateNotification(1)
    }

    private val liveListener = object : AzLive.LiveListener {
        override fun onLiveStarted() {
            // Removes the current recorder notification before the live layout is posted under the
            // same id 222.
            notificationManager.cancel(222)
            showLiveNotification()
        }

        override fun onLiveStopped() {
            notificationManager.cancel(222)
            // When live ends, the idle layout (state 0) is posted again.
            updateNotification(0)
        }
    }

    /**
     * Each PendingIntent wraps an explicit broadcast to AzReceiver that is pinned to this app's
     * package. With FLAG_UPDATE_CURRENT, a request for an Intent matching an existing
     * PendingIntent (same request code and action) reuses it and replaces its extras. The toolbox
     * action uses code 255 in both places, so both places share one PendingIntent.
     */
    private fun createBroadcastIntent(
        context: Context,
        action: String,
        requestCode: Int
    ): PendingIntent = PendingIntent.getBroadcast(
        context,
        requestCode,
        Intent(context, AzReceiver::class.java).apply {
            this.action = action
            `package` = context.packageName
        },
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Call order matters: the channel must exist before the first post, and the idle notification
     * is posted before the listeners can deliver later states.
     */
    fun attachService(service: Service) {
        this.service = service
        // Notification channels only exist from Android O. The id string here must match the one
        // passed to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                "Demo Screen Recorder",
                "Record Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                // Lights, vibration and sound are all turned off, so the ongoing notification
                // updates silently.
                enableLights(false)
                enableVibration(false)
                setSound(null, null)
                notificationManager.createNotificationChannel(this)
            }
        }
        // Makes the service foreground right away in the idle state. Listener callbacks then
        // overwrite this state as recording proceeds.
        updateNotification(0)
        recordingController.addListener(recordingListener)
        azLive.addListener(liveListener)
    }

    /**
     * Only unsubscribes. The stored service and the posted notification are left as they are.
     */
    fun detachListeners() {
        recordingController.removeListener(recordingListener)
        azLive.removeListener(liveListener)
    }

    /**
     * Unknown actions fall through and do nothing. PAUSE and RESUME both call togglePause, so the
     * result depends on the controller's current state, not on which button was tapped.
     */
    fun handleAction(action: String) {
        when (action) {
            "com.hecorat.screenrecorder.free.recorder.notification.START_RECORD" -> recordingController.startRecording("notification_button")
            "com.hecorat.screenrecorder.free.recorder.notification.STOP_RECORD" -> recordingController.stopRecording("notification_button")
            "com.hecorat.screenrecorder.free.recorder.notification.PAUSE_RECORD" -> recordingController.togglePause()
            "com.hecorat.screenrecorder.free.recorder.notification.RESUME_RECORD" -> recordingController.togglePause()
            "com.hecorat.screenrecorder.free.recorder.notification.EXIT" -> exitApp(context)
            "com.hecorat.screenrecorder.free.recorder.notification.OPEN_GALLERY" -> openGallery()
            "com.hecorat.screenrecorder.free.recorder.notification.OPEN_LIVE_OPTIONS" -> openLiveOptions()
            "com.hecorat.screenrecorder.free.recorder.notification.STOP_LIVE" -> azLive.stopLive()
            "com.hecorat.screenrecorder.free.recorder.notification.OPEN_TOOLBOX" -> openToolbox()
        }
    }

    // state: 0 = idle, 1 = recording, 2 = paused
    fun updateNotification(state: Int) {
        // Each call starts from fresh RemoteViews and a fresh builder. A state other than 0, 1 or
        // 2 builds the views but posts nothing.
        val smallView = RemoteViews(context.packageName, notificationLayoutIds[0])
        val bigView = RemoteViews(context.packageName, notificationLayoutIds[1])
        // Empties the buttons container from the layout, so only the buttons added below appear.
        smallView.removeAllViews(R.id.buttons_ll)
        bigView.removeAllViews(R.id.buttons_ll)

        val notificationBuilder = NotificationCompat.Builder(context, "Demo Screen Recorder")
        notificationBuilder.setCustomContentView(smallView)
        notificationBuilder.setCustomBigContentView(bigView)
        notificationBuilder.setSmallIcon(R.drawable.ic_record)
        // Below O, priority decides how prominently the notification shows. From O onward, the
        // channel's importance decides this instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        }
        // Ongoing notifications cannot be swiped away while the service is foreground.
        notificationBuilder.setOngoing(true)

        // The toolbox and stop buttons are built before the state branch because more than one
        // state uses them. Stop is only added in states 1 and 2.
        val toolboxButton = buildActionButton(
            context,
            notificationLayoutIds[4],
            R.string.tools,
            createBroadcastIntent(
                context,
                "com.hecorat.screenrecorder.free.recorder.notification.OPEN_TOOLBOX",
                255
            )
        )

        val stopRecordIntent = createBroadcastIntent(
            context,
            "com.hecorat.screenrecorder.free.recorder.notification.STOP_RECORD",
            1001
        )
        val stopButton = buildActionButton(
            context,
            notificationLayoutIds[7],
            R.string.stop,
            stopRecordIntent
        )

        // Idle state: the buttons are record, gallery, toolbox, live and exit.
        if (state == 0) {
            val startRecordIntent = createBroadcastIntent(
                context,
                "com.hecorat.screenrecorder.free.recorder.notification.START_RECORD",
                200
            )
            val recordButton = buildActionButton(
                context,
                notificationLayoutIds[2],
                R.string.record,
                startRecordIntent
            )
            val galleryButton = buildActionButton(
                context,
                notificationLayoutIds[3],
                R.string.videos,
                createBroadcastIntent(
                    context,
                    "com.hecorat.screenrecorder.free.recorder.notification.OPEN_GALLERY",
                    244
                )
            )
            val liveButton = buildActionButton(
                context,
                notificationLayoutIds[5],
                R.string.live,
                createBroadcastIntent(
                    context,
                    "com.hecorat.screenrecorder.free.recorder.notification.OPEN_LIVE_OPTIONS",
                    254
                )
            )
            val exitButton = buildActionButton(
                context,
                notificationLayoutIds[6],
                R.string.exit,
                createBroadcastIntent(
                    context,
                    "com.hecorat.screenrecorder.free.recorder.notification.EXIT",
                    1102
                )
            )
            // The same button RemoteViews is added to both the small and big containers. The order
            // of the addView calls sets the order in which buttons appear.
            smallView.addView(R.id.buttons_ll, recordButton)
            bigView.addView(R.id.buttons_ll, recordButton)

            smallView.addView(R.id.buttons_ll, galleryButton)
            bigView.addView(R.id.buttons_ll, galleryButton)

            smallView.addView(R.id.buttons_ll, toolboxButton)
            bigView.addView(R.id.buttons_ll, toolboxButton)

            smallView.addView(R.id.buttons_ll, liveButton)
            bigView.addView(R.id.buttons_ll, liveButton)

            smallView.addView(R.id.buttons_ll, exitButton)
            bigView.addView(R.id.buttons_ll, exitButton)

            // In the idle state, tapping the header area starts recording, the same as the record
            // button.
            smallView.setOnClickPendingIntent(R.id.header_ll, startRecordIntent)
            bigView.setOnClickPendingIntent(R.id.header_ll, startRecordIntent)
            // Only the big view receives header title and content text.
            bigView.setTextViewText(
                R.id.header_title_tv,
                context.getString(R.string.notification_idle_title)
            )
            bigView.setTextViewText(
                R.id.header_content_tv,
                context.getString(R.string.notification_idle_content)
            )
            // Calling startForeground again with the same id replaces the visible notification
            // instead of adding a new one.
            service?.startForeground(222, notificationBuilder.build())
        } else if (state == 1) {
            // Recording state: the buttons are pause, stop and toolbox.
            val pauseRecordIntent = createBroadcastIntent(
                context,
                "com.hecorat.screenrecorder.free.recorder.notification.PAUSE_RECORD",
                66
            )
            val pauseButton = buildActionButton(
                context,
                notificationLayoutIds[8],
                R.string.pause,
                pauseRecordIntent
            )
            smallView.addView(R.id.buttons_ll, pauseButton)
            bigView.addView(R.id.buttons_ll, pauseButton)
            smallView.addView(R.id.buttons_ll, stopButton)
            bigView.addView(R.id.buttons_ll, stopButton)
            smallView.addView(R.id.buttons_ll, toolboxButton)
            bigView.addView(R.id.buttons_ll, toolboxButton)
            // While recording, tapping the header stops the recording.
            smallView.setOnClickPendingIntent(R.id.header_ll, stopRecordIntent)
            bigView.setOnClickPendingIntent(R.id.header_ll, stopRecordIntent)
            bigView.setTextViewText(
                R.id.header_title_tv,
                context.getString(R.string.notification_recording_title)
            )
            bigView.setTextViewText(
                R.id.header_content_tv,
                context.getString(R.string.notification_recording_content)
            )
            service?.startForeground(222, notificationBuilder.build())
        } else if (state == 2) {
            // Paused state: the buttons are resume, stop and toolbox. Resume sends its own action,
            // which still ends in togglePause.
            val resumeRecordIntent = createBroadcastIntent(
                context,
                "com.hecorat.screenrecorder.free.recorder.notification.RESUME_RECORD",
                77
            )
            val resumeButton = buildActionButton(
                context,
                notificationLayoutIds[9],
                R.string.resume,
                resumeRecordIntent
            )
            smallView.addView(R.id.buttons_ll, resumeButton)
            bigView.addView(R.id.buttons_ll, resumeButton)
            smallView.addView(R.id.buttons_ll, stopButton)
            bigView.addView(R.id.buttons_ll, stopButton)
            smallView.addView(R.id.buttons_ll, toolboxButton)
            bigView.addView(R.id.buttons_ll, toolboxButton)
            // While paused, tapping the header resumes the recording.
            smallView.setOnClickPendingIntent(R.id.header_ll, resumeRecordIntent)
            bigView.setOnClickPendingIntent(R.id.header_ll, resumeRecordIntent)
            bigView.setTextViewText(
                R.id.header_title_tv,
                context.getString(R.string.notification_pausing_title)
            )
            bigView.setTextViewText(
                R.id.header_content_tv,
                context.getString(R.string.notification_pausing_content)
            )
            service?.startForeground(222, notificationBuilder.build())
        }
    }

    /**
     * The live layout has only a small custom view. Its buttons are fixed views in the layout and
     * are wired by id, not built with buildActionButton. Priority is set to MAX on every Android
     * version here.
     */
    fun showLiveNotification() {
        val smallView = RemoteViews(context.packageName, R.layout.notification_live_small)

        val stopLiveIntent = createBroadcastIntent(
            context,
            "com.hecorat.screenrecorder.free.recorder.notification.STOP_LIVE",
            1007
        )
        // Uses the same action and request code as the toolbox button in updateNotification, so
        // both refer to one PendingIntent.
        val toolboxIntent = createBroadcastIntent(
            context,
            "com.hecorat.screenrecorder.free.recorder.notification.OPEN_TOOLBOX",
            255
        )

        smallView.setOnClickPendingIntent(R.id.btn_stop_live_stream, stopLiveIntent)
        smallView.setOnClickPendingIntent(R.id.toolbox_btn, toolboxIntent)

        val notificationBuilder = NotificationCompat.Builder(this.context, "Demo Screen Recorder")
        notificationBuilder.setCustomContentView(smallView)
        notificationBuilder.setSmallIcon(R.drawable.ic_record)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setOngoing(true)

        service?.startForeground(222, notificationBuilder.build())
    }

    /**
     * Inflates one button from notification_action_btn_layout, then sets its icon, its label and a
     * tap handler on the whole button area.
     */
    private fun buildActionButton(
        context: Context,
        iconRes: Int,
        textRes: Int,
        intent: PendingIntent
    ): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.notification_action_btn_layout
        ).apply {
            setImageViewResource(R.id.action_iv, iconRes)
            setTextViewText(R.id.action_tv, context.getText(textRes))
            setOnClickPendingIntent(R.id.action_layout, intent)
        }
    }

    /**
     * If the permission is missing, the toolbox opens only after the request reports true. A false
     * result does nothing.
     */
    private fun openToolbox() {
        if (!PermissionHelper.hasPermission()) {
            PermissionHelper.requestPermission { result: Boolean ->
                if (result) {
                    TimeFormatter.startActivity(context, ToolboxActivity::class.java)
                }
            }
        } else {
            TimeFormatter.startActivity(context, ToolboxActivity::class.java)
        }
    }

    /**
     * Same permission gate as openToolbox. liveHomeManager.get() creates or fetches the manager
     * only at this point.
     */
    private fun openLiveOptions() {
        if (!PermissionHelper.hasPermission()) {
            PermissionHelper.requestPermission { result: Boolean ->
                if (result) {
                    liveHomeManager.get().show()
                }
            }
        } else {
            liveHomeManager.get().show()
        }
    }

    private fun openGallery() {
        TimeFormatter.openGallery(context)
    }

    /**
     * Returns without doing anything while PremiumStatus.isActive() is true. Otherwise it removes
     * bubbles, stops RecordService (which ends the foreground notification) and relaunches
     * MainActivity.
     */
    private fun exitApp(context: Context) {
        if (PremiumStatus.isActive()) {
            return
        }
        bubbleManager.removeBubbles(62)
        context.stopService(Intent(context, RecordService::class.java))
        val homeIntent = Intent(AzRecorderApp.getInstance().applicationContext, MainActivity::class.java)
        // NEW_TASK lets the activity start from a non-Activity Context. CLEAR_TASK discards the
        // existing task, so MainActivity starts fresh with the exit_app extra set to true.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.putExtra("exit_app", true)
        context.startActivity(homeIntent)
    }
}
