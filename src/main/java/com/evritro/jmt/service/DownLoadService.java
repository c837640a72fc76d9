package com.evritro.jmt.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.event.StartDownLoadEvent;
import com.evritro.jmt.utils.AppUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends Service {
	/**
	 * url, appName and filePath are overwritten on every start command. The receiver reads
	 * filePath, so it sees whatever the latest start set.
	 */
	private String url;
	private DownloadManager manager;
	private String appName="";
	private String filePath="";
	private DownloadCompleteReceiver receiver;
	/**
	 * Requires url and appName to be set already, which onStartCommand does before calling this.
	 */
	private void initDownManager() {

		manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);
		// The MIME type comes from the URL's extension; for example, ".../x.apk" gives the
		// extension apk. An unknown extension yields a null type.
		String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setVisibleInDownloadsUi(true);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName);
		request.setTitle("download");
		// The id returned by enqueue is broadcast over EventBus so that subscribers can track this
		// download.
		long id = manager.enqueue(request);
		StartDownLoadEvent event=new StartDownLoadEvent();
		event.setDownloadId(id);
		EventBus.getDefault().post(event);
		// The receiver is registered at most once per service instance, even across repeated start
		// commands.
		if (receiver == null) {
			receiver = new DownloadCompleteReceiver();
			registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("gao", "service onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("gao", "service onStartCommand");
		url = intent.getStringExtra("url");
		// getName strips any directory parts, so "a/b" becomes "b.apk". A missing extra produces
		// "null.apk".
		appName = new File(intent.getStringExtra("appName") + ".apk").getName();
		String packageName=intent.getStringExtra("packageName");
		filePath=Constant.APP_ROOT_DIR+ File.separator+appName;
		File file=new File(filePath);
		if(file.exists()){
			file.delete();
		}
		// Any exception while toasting or enqueuing falls through to the market intent. If that
		// also fails, only a toast is shown.
		try {
			Toast.makeText(getApplicationContext(), "开始下载，请耐心等待", Toast.LENGTH_LONG).show();
			initDownManager();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// The new-task flag is required to start an activity from a Service context.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			} catch (Exception e2) {
				Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
			}
		}
		// The service is not restarted after being killed, so a null intent is never redelivered
		// to onStartCommand.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// The receiver exists only if initDownManager ran. Exceptions while unregistering are
		// ignored.
		if(receiver!=null){
			try{
				unregisterReceiver(receiver);
			}catch (Exception e){
			}
		}
        super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound; it is used only through startService.
		return null;
	}

	class DownloadCompleteReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) )
			{
				// The id defaults to -1 if the extra is missing. A null URI from the manager means
				// the download did not finish successfully.
				long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (manager.getUriForDownloadedFile(downloadApkId) != null)
				{
					Log.i("gao", "下载完毕，开始安装");
					AppUtils.installApk(context, new File(filePath));
				}
				else
				{
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT)
							.show();
				}
				// Stops the service after every completion broadcast, whether it succeeded or
				// failed. This triggers onDestroy, which unregisters this receiver.
				stopSelf();
			}
		}

	};
}
