/*
 * Parses an XML file whose root is historical-records and whose children are historical-record
 * elements with activity, time and weight attributes, building one ComponentTimeWeight per
 * element. The read is all or nothing: a parse or IO error logs and returns before anything
 * reaches the model, and a missing file returns silently. Only the merge touches shared state; it
 * runs on the thread behind model.handler while holding model.lock. The tag and attribute
 * constants are shared with HistoryWriteTask, so a written file always uses the names this parser
 * expects.
 */
package com.mivorio.dev417767.app413408;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a model's history file on the model's history executor, then merges the records read
 * into the model on the UI thread and ranks its activities again.
 */
final class HistoryReadTask implements Runnable {

    /**
     * Root element name; HistoryWriteTask writes it too.
     */
    static final String TAG_RECORDS = "historical-records";

    static final String TAG_RECORD = "historical-record";

    static final String ATTRIBUTE_ACTIVITY = "activity";

    static final String ATTRIBUTE_TIME = "time";

    static final String ATTRIBUTE_WEIGHT = "weight";

    final ActivityHistoryModel model;

    HistoryReadTask(ActivityHistoryModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        FileInputStream in;
        try {
            in = model.context.openFileInput(model.historyFileName);
        } catch (FileNotFoundException e) {
            // Nothing has been shared yet.
            return;
        }
        // Collected locally and handed over only once the whole file has parsed, so a broken file
        // leaves the model's records unchanged.
        final List readRecords = new ArrayList();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(in, null);
            int type = XmlPullParser.START_DOCUMENT;
            // Skips the prolog to the first start tag; an empty document stops at END_DOCUMENT
            // with no name, so the check below throws.
            while (type != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG) {
                type = parser.next();
            }
            if (!TAG_RECORDS.equals(parser.getName())) {
                throw new XmlPullParserException("History file does not start with " + TAG_RECORDS);
            }
            // Only start tags are examined; end tags and whitespace between records are passed
            // over.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // Any element other than a record, nested or not, abandons the whole read.
                if (!TAG_RECORD.equals(parser.getName())) {
                    throw new XmlPullParserException("History file not well-formed");
                }
                // Each attribute is looked up by name, so its position inside the element does not
                // matter.
                readRecords.add(new ComponentTimeWeight(parser.getAttributeValue(null, ATTRIBUTE_ACTIVITY),
                        Long.parseLong(parser.getAttributeValue(null, ATTRIBUTE_TIME)),
                        Float.parseFloat(parser.getAttributeValue(null, ATTRIBUTE_WEIGHT))));
            }
        } catch (XmlPullParserException e) {
            // The records parsed so far are discarded with the early return.
            Log.e(ActivityHistoryModel.TAG, "Error reading history file: " + model.historyFileName, e);
            return;
        } catch (IOException e) {
            Log.e(ActivityHistoryModel.TAG, "Error reading history file: " + model.historyFileName, e);
            return;
        } finally {
            try {
                // Runs on every path after the file opened, including the early returns above.
                in.close();
            } catch (IOException e) {
                // Nothing more can be done with this file.
            }
        }
        // The file is read off the UI thread; only the merge is posted back.
        model.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (model.lock) {
                    // Records of choices made before the file was read are newer, so they follow
                    // the ones read; a record already in the file is kept once.
                    for (int i = 0; i < model.historyRecords.size(); i++) {
                        Object record = model.historyRecords.get(i);
                        if (!readRecords.contains(record)) {
                            readRecords.add(record);
                        }
                    }
                    // The list object is kept and only its contents are replaced.
                    model.historyRecords.clear();
                    model.historyRecords.addAll(readRecords);
                    // Trimming follows the merge, so it sees both the read and the in-memory
                    // records.
                    model.trimHistory();
                    model.dispatchUpdate();
                }
            }
        });
    }
}
