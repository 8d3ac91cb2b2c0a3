/*
 * Account details for display; every field defaults to empty.
 */
package com.music.spotui.data.entity

data class AccountModel(
    val name: String = "",
    val email: String = "",
    val imageUrl: String = "",
    val plan: String = "",
)
