/*
 * Empty package-private class with no members.
 */
package com.privenex.opened.server;

class ServerStub {
}
