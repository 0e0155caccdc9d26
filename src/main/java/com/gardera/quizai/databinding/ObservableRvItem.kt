package com.gardera.quizai.databinding

import androidx.databinding.BaseObservable

/**
 * An [RvItem] whose bound views follow its notifyPropertyChanged calls.
 */
abstract class ObservableRvItem : BaseObservable(), RvItem
