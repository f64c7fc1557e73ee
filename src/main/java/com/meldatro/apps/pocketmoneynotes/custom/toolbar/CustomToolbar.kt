/*
 * A MaterialToolbar with no added behaviour, declared so layouts and bindings can name this type.
 */
package com.meldatro.apps.pocketmoneynotes.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialToolbar(context, attrs)
