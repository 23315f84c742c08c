/*
 * Serializes a snapshot of model.historyRecords as UTF-8 XML in the format HistoryReadTask parses:
 * one historical-record element per ComponentTimeWeight, holding its flattened component, time and
 * weight. Each run writes the whole list instead of appending. Errors are logged and end the task;
 * once the file has opened, it is closed on every path.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a model's history records to its history file, on the model's history executor.
 */
final class HistoryWriteTask implements Runnable {

    final ActivityHistoryModel model;

    HistoryWriteTask(ActivityHistoryModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // A copy is written, so choices made meanwhile on the UI thread do not disturb the write.
        List records;
        synchronized (model.lock) {
            records = new ArrayList(model.historyRecords);
        }
        FileOutputStream out;
        try {
            // MODE_PRIVATE replaces earlier contents and keeps the file private to this app.
            out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.e(ActivityHistoryModel.TAG, "Error writing history file: " + model.historyFileName, e);
            return;
        }
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(out, null);
            // The declaration names UTF-8 and marks the document standalone.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, HistoryReadTask.TAG_RECORDS);
            // An empty list still writes the root element, which HistoryReadTask reads back as no
            // records.
            for (int i = 0; i < records.size(); i++) {
                ComponentTimeWeight record = (ComponentTimeWeight) records.get(i);
                serializer.startTag(null, HistoryReadTask.TAG_RECORD);
                // HistoryReadTask passes this string straight back to the ComponentTimeWeight
                // constructor.
                serializer.attribute(null, HistoryReadTask.ATTRIBUTE_ACTIVITY, record.component.flattenToString());
                // String.valueOf output reads back exactly with Long.parseLong and
                // Float.parseFloat; a weight of 1.0f is written as "1.0".
                serializer.attribute(null, HistoryReadTask.ATTRIBUTE_TIME, String.valueOf(record.time));
                serializer.attribute(null, HistoryReadTask.ATTRIBUTE_WEIGHT, String.valueOf(record.weight));
                serializer.endTag(null, HistoryReadTask.TAG_RECORD);
            }
            serializer.endTag(null, HistoryReadTask.TAG_RECORDS);
            serializer.endDocument();
        } catch (IOException e) {
            Log.e(ActivityHistoryModel.TAG, "Error writing history file: " + model.historyFileName, e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // Nothing more can be done with this file.
            }
        }
    }
}
