/*
 * Handles incoming push messages that each carry one hydrometer reading, sent on a topic whose
 * name holds the device MAC. For the brew that findActiveBrewByMac returns for that MAC, the
 * reading becomes a BrewMetrics entry appended to the brew's JSON history. A calibrated gravity
 * goes into a separate latest-payload JSON string. If the brew has a webhook, an alarm to
 * WebhookReceiver may be set for one minute later. The brew row holds the shared state: its
 * pending flag and last webhook time decide whether to schedule, and everything is written back in
 * one updateBrew call at the end.
 */
package com.raldalia.hydro

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import brew.BrewMetrics
import com.raldalia.hydro.database.BrewDatabase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.webhook.GravityCalibration
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

@Suppress("FunctionName")
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onDeletedMessages() {
        Log.i("Firebase", "delete call")
    }

    /**
     * One instance serves every message; parseCalibration runs before each toGravity call below,
     * so the current brew's calibration is loaded before gravity is computed.
     */
    val calibration = GravityCalibration()


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("FIREBASE", "************************* RECEIVE **************************")
        Log.d("Firebase :", "Message data payload: ${remoteMessage.data}")
        val dao = (BrewDatabase.Companion.getDatabase(application)).brewDao()
        // Strip the topic prefix, the rest is the MAC with dashes
        val mac = remoteMessage.from!!.removeRange(0, 8).replace("-",":")
        // A null result makes the whole message a no-op: nothing is parsed or saved.
        val activeBrew = dao.findActiveBrewByMac(mac)

        Log.d("Firebase :","MAC : $mac")

        if(activeBrew!=null){

            val myType = object : TypeToken<ArrayList<BrewMetrics?>?>() {}.type
            val gson = Gson()

            Log.d("Firebase :","Message date : ${remoteMessage.sentTime}")

            // A non-empty "V" key selects the payload layout. With it, "bat" is a raw reading
            // turned into volts and "t" is already a temperature. Without it, "bat" is used as is
            // and "t" is a raw value scaled below.
            val gravityCheck = !remoteMessage.data["V"].isNullOrEmpty()

            //A sent time before 1976 in milliseconds is taken as already in seconds, else milliseconds are converted to seconds
            val sentSeconds = if(Date(remoteMessage.sentTime).before(Date(200000203367L))) remoteMessage.sentTime else  remoteMessage.sentTime /1000

            // The "g" key is needed in both layouts; if it is missing or not numeric, the call
            // throws and nothing is saved.
            val rawGravity = remoteMessage.data["g"]!!.toDouble()

            var temperature : Double
            val battery : Double
            if (gravityCheck){

                val batteryString = remoteMessage.data["bat"]

                battery = if (!batteryString.isNullOrEmpty()) {
                    // In this layout, "bat" is the raw battery reading, turned into volts;
                    // -1.0 marks an absent value.
                    GravityCalibration.batteryVolts(remoteMessage.data["bat"]!!.toDouble())
                } else -1.0

                temperature = remoteMessage.data["t"]!!.toDouble()

            }  else {
                val batteryString = remoteMessage.data["bat"]

                battery = if (!batteryString.isNullOrEmpty()) {
                    remoteMessage.data["bat"]!!.toDouble()
                } else -1.0

                // Worked example: t = -5000 gives -5000/340 = -14.706; adding 36.53 gives 21.824,
                // which rounds HALF_UP to one decimal as 21.8.
                temperature =BigDecimal.valueOf(
                    remoteMessage.data["t"]!!
                        .toDouble() / 340 +36.53
                ).setScale(1, RoundingMode.HALF_UP).toDouble()
            }

            val dBmString = remoteMessage.data["RSSI"]

            // -1 marks a missing RSSI, as -1.0 does for battery.
            val intDBmString = if (!dBmString.isNullOrEmpty()) {
                remoteMessage.data["RSSI"]!!.toInt()
            } else -1

            // The stored voltage is the raw "bat" value only in the "V" layout, where "bat" must
            // then be present. In the other layout it is null, even though the latest payload
            // still carries battery.
            val voltage = when {
                gravityCheck -> {
                    remoteMessage.data["bat"]!!.toDouble()
                }
                else -> {
                    null
                }
            }

            // The history keeps the raw gravity; the calibrated value goes only into brewNewData.
            val goodMetrics = BrewMetrics(sentSeconds,rawGravity,temperature,voltage)
            var rawDataContainer = activeBrew.brewArrayData
            var listOfMetrics = ArrayList<BrewMetrics>()

            // An empty history string starts a new list; otherwise the stored JSON array is
            // decoded, so the array grows by one entry per message.
            if(rawDataContainer.isNotEmpty()) {
                listOfMetrics  = gson.fromJson(rawDataContainer, myType)
            }
            listOfMetrics.add(goodMetrics)

            //Calculate Gravity
            calibration.parseCalibration(activeBrew.brewCalib, activeBrew.brewCalibSupport >= 3)    //calibration version
            // toString gives the number as Kotlin prints it, and it is placed unquoted in the JSON
            // payload below.
            val calculatedGravity = calibration.toGravity(rawGravity).toString()
            
            Log.i("BAT",battery.toString())
            rawDataContainer = gson.toJson(listOfMetrics)
            activeBrew.brewArrayData = rawDataContainer

            //Last payload
            activeBrew.brewNewData = """{"gravity":$calculatedGravity,"temperature":$temperature,"RSSI":$intDBmString,"bat":$battery,"timeMillis":$sentSeconds}"""

            // Example with the last webhook at 10000 s: while idle, a message at 10600 s is under
            // 900 s later and schedules nothing. One at 10900 s schedules and sets the pending
            // flag. If the flag is still set at 11800 s, it is cleared and a new alarm is set at
            // once.
            if (activeBrew.brewWebhook.isNotEmpty()){
                Log.i("webhook","not empty")
                // The times are in seconds, so 30*60 is 1800 s and 60*15 below is 900 s.
                if (activeBrew.brewWebhookStatus && sentSeconds-activeBrew.brewWebhookLastTime >= 30*60){
                    //If onGoing webhook passes 30 minutes, we cancel the pending state
                    activeBrew.brewWebhookStatus = false
                }
                if (!activeBrew.brewWebhookStatus){
                    Log.i("webhookStatut","false")
                    //If there was no webhook yet OR the last webhook is at least 15 minutes old
                    if (activeBrew.brewWebhookLastTime==0L || sentSeconds-activeBrew.brewWebhookLastTime >= 60*15){
                        // Set before the alarm exists, so later messages skip scheduling while it
                        // stays true.
                        activeBrew.brewWebhookStatus = true
                        Log.i("schedulejob","start")
                        val alarmIntent = Intent(applicationContext, WebhookReceiver::class.java).apply {
                            putExtra("mac",activeBrew.brewMac)
                        }
                        
                        // The brew's id as request code gives each brew its own PendingIntent, so
                        // with FLAG_UPDATE_CURRENT a newer schedule replaces only that brew's
                        // "mac" extra and any alarm of it still waiting.
                        val alarmUniqueId = activeBrew.brewId.toInt()
                        // FLAG_IMMUTABLE is passed only from API 23 up, where the flag exists.
                        val scheduler =
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PendingIntent.getBroadcast(this,
                                    alarmUniqueId,
                                    alarmIntent,
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                            } else {
                                PendingIntent.getBroadcast(this,
                                    alarmUniqueId,
                                    alarmIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                        
                        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // Fires 60 s from now on the elapsed-realtime clock and wakes the device;
                        // from API 23 up, setAndAllowWhileIdle lets it fire during Doze.
                        val triggerAt = SystemClock.elapsedRealtime() + 60*1000
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            alarmManager.setAndAllowWhileIdle(
                                AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, scheduler)
                        } else {
                            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, scheduler)
                        }
                    }
                }
            }
            //Save everything
            dao.updateBrew(activeBrew)
        }
    }
}
