/*
 * Connects to an FTP host in passive mode, logs in, lists the remote directory and downloads each
 * regular file that validNameFile accepts into the app's files directory, then renames the remote
 * copy by appending fileExtension. It returns a localized status: the last download's result, a
 * not-found message when nothing was fetched, or an incorrect-login message. On IOException the
 * error is printed and whatever status was set before the failure is returned, which is empty if
 * none was.
 */
package com.example.bmma.ftp

import com.example.bmma.MAIN
import com.example.bmma.R
import com.example.bmma.fileExtension
import com.example.bmma.csv.validNameFile
import java.io.FileOutputStream
import java.io.IOException
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

class Ftp() {
    fun ftpConn(host: String, path: String, log: String,  password: String): String {
        var out: String = ""
        val context = MAIN
        val fClient = FTPClient()
        try {
            fClient.connect(host)
            fClient.enterLocalPassiveMode() // пассивный режим передачи
            if (fClient.login(log, password)) {
                var fi = fClient.listFiles(path)
                for (f in fi) {
                    if (f.type == FTPFile.FILE_TYPE) {
                        val name = f.name
                        if (validNameFile(name)) { // подходящий файл: скачиваем и переименовываем его в .arch
                            val fOutput =
                                    FileOutputStream(context.filesDir.toString() + "/$name")
                            val fs = "/$path/$name"
                            // use closes the local stream whether retrieveFile succeeds or fails,
                            // and the remote file is renamed only after a successful download.
                            if (fOutput.use { fClient.retrieveFile(fs, it) }) {
                                fClient.rename(fs, "$fs.$fileExtension")
                                // out is overwritten for every matching file, so the returned
                                // status reflects only the last one processed.
                                out = context.getString(R.string.fileDownloaded) // файл скачан
                            } else {
                                out =context.getString(R.string.fileNotFound)// ошибка при закачивании
                            }
                        }
                    }
                }
                if (out == "") { // проверяем что  В буффере ничего не оказалось, значит что нужное не скачалось
                    out = context.getString(R.string.fileNotFound)// сообщаем, что файл не найден
                }
                fClient.logout()
            } else {
                out = context.getString(R.string.incorrect)
            }
            fClient.disconnect()
        } catch (ex: IOException) {
            System.err.println(ex)
            // Disconnects here only if the connection is still open.
            if (fClient.isConnected) fClient.disconnect()
        }
        return out
    }
}
