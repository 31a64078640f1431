package com.draroro.base

import androidx.databinding.BaseObservable

/** The model a data-binding layout binds as its `xmlmodel` variable. */
open class BaseViewModel : BaseObservable()
