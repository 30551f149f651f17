/*
 * Saves spoiwo sheet models as .xlsx files under /tmp and restyles the first row of each sheet as
 * a header. Callers can write a single data sheet, or write a workbook, keep it, and later append
 * sheets and re-save it under a file name.
 */
package galvevex.reader.util

import com.norbitltd.spoiwo.model._
import com.norbitltd.spoiwo.model.enums.{CellBorderStyle, CellFill, CellHorizontalAlignment}
import com.norbitltd.spoiwo.natures.xlsx.Model2XlsxConversions._

object FileDownloader {

  /**
   * The shared header look is thin black borders with a medium bottom edge, bold text, a solid
   * mint-cream fill and centred text.
   */
  val headerStyle = CellStyle(
    borders = CellBorders().withStyle(CellBorderStyle.Thin).withColor(Color.Black).withBottomStyle(CellBorderStyle.Medium),
    font = Font(bold = true),
    fillPattern = CellFill.Solid,
    fillForegroundColor = Color.MintCream,
    horizontalAlignment = CellHorizontalAlignment.Center
  )

  def writeToExcel(fileName: String, headerRow: Row, rowList: List[Row]): String = {
    val filePath = s"/tmp/$fileName"
    // Putting the styled header first makes it row one of the single sheet named data.
    val cellValues: List[Row] = headerRow.withStyle(headerStyle) :: rowList
    val sheet: Sheet = Sheet(name = "data")
      .withRows(cellValues)
    sheet.saveAsXlsx(filePath)
    filePath
  }

  def writeSheetsToExcel(fileName: String, sheetList: List[Sheet]): (String, Workbook) = {
    val filePath = s"/tmp/$fileName"
    val sheets = for (sheet <- sheetList) yield {
      // rows.head needs at least one row in each sheet, and an empty sheet throws
      // NoSuchElementException.
      val row = sheet.rows.head.withStyle(headerStyle)
      sheet.withRows(row :: sheet.rows.tail)
    }
    val workBook = Workbook(sheets = sheets)
    workBook.saveAsXlsx(filePath)
    filePath -> workBook
  }

  def appendSheetsToWorkbook(fileName: String, sheetList: List[Sheet], workbook: Workbook): Workbook = {
    val filePath = s"/tmp/$fileName"
    val sheets = for (sheet <- sheetList) yield {
      val row = sheet.rows.head.withStyle(headerStyle)
      sheet.withRows(row :: sheet.rows.tail)
    }
    val newWorkbook = workbook.addSheets(sheets)
    // Saves to /tmp/fileName but returns only the workbook, so a caller that needs the path must
    // rebuild it from the file name.
    newWorkbook.saveAsXlsx(filePath)
    newWorkbook
  }
}
