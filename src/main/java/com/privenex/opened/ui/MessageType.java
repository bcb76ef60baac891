/*
 * Message kinds for DialogUtils.showMessage, where only ERROR changes the title and icon.
 */
package com.privenex.opened.ui;

enum MessageType{
	INFO,
	WARNING,
	ERROR,
	SUCCESS;
}
