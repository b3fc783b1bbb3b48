package com.obdelio.loanscards.ui.utils

import java.util.Currency

fun emojiConverter(currency: Currency): String {
    // Maps the first two letters of the currency code to regional indicator symbols (a flag emoji).
    val firstLetter =  Character.codePointAt(currency.currencyCode, 0) - 0x41 + 0x1F1E6
    // Codes shorter than two characters throw here.
    val secondLetter =  Character.codePointAt(currency.currencyCode, 1) - 0x41 + 0x1F1E6
    return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
}
