/*
 * Sends a broadcast to a receiver class named in the job input, with an action also taken from the
 * input, so one worker type can trigger different receivers. The job fails when the class name or
 * the action is missing or empty, or when the class cannot be loaded.
 */
package com.fenrarex.launcher.schedule.workmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.Data;

import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.AppContextHolder;

public class SimpleBroadcastWorker extends BaseWorker {


    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String receiverClass = inputData.getString("data_key_name");
        String action = inputData.getString("data_key_action");
        if (TextUtils.isEmpty(receiverClass) || TextUtils.isEmpty(action)) {
            return Result.FAILURE;
        }
        try {
            final Context context = AppContextHolder.getContext();
            Intent intent = new Intent(context, Class.forName(receiverClass));
            intent.setAction(action);
            context.sendBroadcast(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return Result.FAILURE;
        }
        return Result.SUCCESS;
    }

}
