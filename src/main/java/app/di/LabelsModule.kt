/*
 * Wires the label download path: one parser is shared by the store and the downloader.
 */
package app.di

import android.content.Context
import api.LabelsService
import prefs.SharedPrefs
import app.config.TimeProvider
import labels.LabelDownloader
import labels.LabelParser
import labels.LabelStore

class LabelsModule {

    /**
     * The constructor takes the parser before the prefs, which is the reverse of this parameter
     * list, so keep the two orders apart when editing.
     */
    fun provideLabels(
        context: Context,
        labelsService: LabelsService,
        labels: LabelStore,
        sharedPref: SharedPrefs,
        labelParser: LabelParser,
        serverTime: TimeProvider
    ) = LabelDownloader(context, labelsService, labels, labelParser, sharedPref, serverTime)

    fun provideLabelStore(labelParser: LabelParser): LabelStore = LabelStore(labelParser)

    fun provideLabelParser(context: Context) = LabelParser(context)
}
