/*
 * Stand-in for com.fauji.commaseparated's CommaSeparatedEditText, which no registry here serves:
 * an amount field that groups the digits with commas as they are typed (1234567 -> 1,234,567).
 */
package com.fauji.commaseparated.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class CommaSeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val digits = s.filter { it.isDigit() }.toString().trimStart('0')
                val grouped = digits.reversed().chunked(3).joinToString(",").reversed()
                if (grouped != s.toString()) {
                    removeTextChangedListener(this)
                    setText(grouped)
                    setSelection(grouped.length)
                    addTextChangedListener(this)
                }
            }
        })
    }
}
